/*
 * Receives a subscription, then items, and finally either an error or completion.
 */
package reactivestreams;

public interface Subscriber {
  void onSubscribe(Subscription s);

  void onNext(Object t);

  void onError(Throwable t);

  void onComplete();
}
