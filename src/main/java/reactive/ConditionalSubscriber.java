/*
 * Consumer variant whose tryOnNext returns a boolean result for each offered item.
 */
package reactive;

import rx.Consumer;

public interface ConditionalSubscriber extends Consumer {
  boolean tryOnNext(Object t);
}
