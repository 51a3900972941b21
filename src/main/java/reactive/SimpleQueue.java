/*
 * Queue subtype that redeclares poll as returning Object and adds nothing else.
 */
package reactive;

public interface SimpleQueue extends Queue {
  @Override
  Object poll();
}
