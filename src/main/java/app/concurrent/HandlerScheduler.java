/*
 * Runs Runnables on the thread of a given Android Handler by wrapping each in a ScheduledRunnable
 * and posting it as a Message after a delay. The scheduler's own d posts directly, while each
 * worker returned by a() posts the same way but tags its messages with itself, so disposing the
 * worker drops all of its queued work at once. The async flag, fixed at construction, makes every
 * posted Message asynchronous. Throwables from a task go to ed.a_2.s instead of escaping the
 * Handler's dispatch.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import wc.v_2;

final class HandlerScheduler extends v_2 {
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public v_2.c_2 a() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public Disposable d(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Runnable decoratedRunnable = ed.a_2.u(runnable);
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decoratedRunnable);
        Message message = Message.obtain(this.handler, scheduled);
        if (this.async) {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a delay of 1500 microseconds becomes 1 ms; Handler treats a
        // negative delay as zero.
        this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
        // Disposing this handle removes the message only while it is still queued.
        return scheduled;
    }

    private static final class HandlerWorker extends v_2.c_2 {
        private volatile boolean disposed;
        private final boolean async;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable c(Runnable runnable, long delay, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            }
            // A disposed worker returns Disposables.a() and posts nothing.
            if (this.disposed) {
                return Disposables.a();
            }
            Runnable decoratedRunnable = ed.a_2.u(runnable);
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decoratedRunnable);
            Message message = Message.obtain(this.handler, scheduled);
            // Tag the message with this worker so dispose() can remove all of its pending work
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
            // Rechecked after posting: if dispose ran between the first check and the send, its
            // removeCallbacksAndMessages may have run before this message was queued, so the
            // message is removed here.
            if (this.disposed) {
                this.handler.removeCallbacks(scheduled);
                return Disposables.a();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before removal so that a c call racing with dispose sees it on its
            // second check and removes its own message.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable throwable) {
                ed.a_2.s(throwable);
            }
        }
    }
}
