/*
 * Static ApplicationScope provider; checkNotNullFromProvides turns a null from NetworkModule into
 * a NullPointerException at this call.
 */
package app.di;

import core.ApplicationScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApplicationScopeModule implements Factory<ApplicationScope> {
    /**
     * No inputs; the ApplicationScope is whatever NetworkModule.INSTANCE.provideBootstrapper
     * returns.
     */
    public static ApplicationScope provideApplicationScope() { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBootstrapper()); }
}
