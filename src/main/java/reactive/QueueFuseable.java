/*
 * Queue that also negotiates a fusion mode through requestFusion, which returns an int.
 */
package reactive;

public interface QueueFuseable extends Queue {
  int requestFusion(int requestedMode);
}
