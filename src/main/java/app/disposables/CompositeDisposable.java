/*
 * Collects Disposables so they can be disposed together. It checks a volatile flag once outside a
 * lock on the instance and again inside it. The list is created lazily on the first add and
 * dropped when the container is disposed. After that, every add disposes its argument immediately
 * instead of storing it.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableRegistry {
   List disposables;
   volatile boolean disposed;

   @Override
   public boolean add(Disposable disposable) {
      ObjectHelper.requireNonNull(disposable, "d is null");
      if (!this.disposed) {
         synchronized (this) {
            if (!this.disposed) {
               List ds = this.disposables;
               if (ds == null) {
                  ds = new LinkedList();
                  this.disposables = ds;
               }

               ds.add(disposable);
               return true;
            }
         }
      }

      // Reached only when the container is already disposed, so the late item is disposed at once
      // and false tells the caller it was not kept.
      disposable.dispose();
      return false;
   }

   @Override
   public boolean remove(Disposable disposable) {
      ObjectHelper.requireNonNull(disposable, "Disposable item is null");
      if (this.disposed) {
         return false;
      } else {
         synchronized (this) {
            if (!this.disposed) {
               List ds = this.disposables;
               if (ds != null && ds.remove(disposable)) {
                  return true;
               }

               return false;
            }
         }

         return false;
      }
   }

   @Override
   public boolean removeAndDispose(Disposable disposable) {
      if (this.remove(disposable)) {
         disposable.dispose();
         return true;
      } else {
         return false;
      }
   }

   void disposeAll(List disposables) {
      if (disposables != null) {
         List<Throwable> errors = null;

         // Each item is disposed even if an earlier one throws. Errors are gathered, and after the
         // loop a single error is passed through ExceptionHelper.d and thrown. Two or more errors,
         // say from items one and three of three, are wrapped in one CompositeException.
         for (Disposable d : (List<Disposable>) disposables) {
            try {
               d.dispose();
            } catch (Throwable error) {
               Exceptions.b(error);
               if (errors == null) {
                  errors = new ArrayList();
               }

               errors.add(error);
            }
         }

         if (errors != null) {
            if (errors.size() == 1) {
               throw ExceptionHelper.d(errors.get(0));
            }

            throw new CompositeException(errors);
         }
      }
   }

   @Override
   public void dispose() {
      if (!this.disposed) {
         List<Disposable> ds;
         synchronized (this) {
            if (this.disposed) {
               return;
            }

            // The flag is set and the list detached inside the lock, so a concurrent add sees
            // disposed and does not append. The items themselves are disposed outside the lock.
            this.disposed = true;
            ds = this.disposables;
            this.disposables = null;
         }

         this.disposeAll(ds);
      }
   }

   @Override
   public boolean isDisposed() {
      return this.disposed;
   }
}
