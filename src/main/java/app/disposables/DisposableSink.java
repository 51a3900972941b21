/*
 * Single-method contract for handing a Disposable to some holder.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableSink {
   void addItem(Disposable disposable);
}
