package app.di;

import auth.AuthStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AuthApiModule implements Factory<AuthStore> {
    /**
     * Takes no inputs; the AuthStore comes from NetworkModule.INSTANCE.provideAuthStore.
     */
    public static AuthStore provideAuthApi() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthStore());
    }
}
