/*
 * Puts the RxJava SchedulerProvider into the graph: checkNotNullFromProvides throws on a null
 * result, and nothing here caches it, so each call asks again.
 */
package app.di;

import auth.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SchedulerProviderModule implements Factory<SchedulerProvider> {
    /**
     * Takes no inputs; the SchedulerProvider comes from
     * NetworkModule.INSTANCE.provideSchedulerProvider.
     */
    public static SchedulerProvider provideSchedulerProvider() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSchedulerProvider());
    }
}
