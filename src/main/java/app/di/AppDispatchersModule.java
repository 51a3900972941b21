/*
 * Static provider whose result goes through Preconditions.checkNotNullFromProvides, so a null from
 * NetworkModule throws rather than being returned.
 */
package app.di;

import core.AppDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppDispatchersModule implements Factory<AppDispatchers> {
    public static AppDispatchers provideAppDispatchers() {
        // No inputs; the AppDispatchers value comes from
        // NetworkModule.INSTANCE.provideActivityTracker.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideActivityTracker());
    }
}
