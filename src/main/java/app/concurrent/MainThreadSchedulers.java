/*
 * Publishes a single HandlerScheduler bound to the main Looper, with async off; the instance is
 * built when MainSchedulerHolder is first accessed through call(), and getMainScheduler passes it
 * through a_2.e.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import wc.v_2;
import xc.a_2;

public abstract class MainThreadSchedulers {
    private static final v_2 mainScheduler = a_2.d(new Callable<v_2>() {
        @Override
        public v_2 call() {
            return MainSchedulerHolder.instance;
        }
    });

    public static v_2 getMainScheduler() {
        return a_2.e(mainScheduler);
    }

    private abstract static class MainSchedulerHolder {
        static final v_2 instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
