/*
 * Single-method source that accepts a Subscriber through subscribe.
 */
package reactivestreams;

public interface Publisher {
  void subscribe(Subscriber subscriber);
}
