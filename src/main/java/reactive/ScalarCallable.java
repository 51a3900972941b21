/*
 * Callable whose call is redeclared without a throws clause, so callers need not handle a checked
 * exception.
 */
package reactive;

import java.util.concurrent.Callable;

public interface ScalarCallable extends Callable {
  @Override
  Object call();
}
