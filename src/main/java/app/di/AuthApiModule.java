package app.di;

import app.auth.AuthStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AuthApiModule implements Factory<AuthStore> {
    /**
     * Takes no inputs; the AuthStore comes from NetworkModule.instance.provideAuthStore.
     */
    public static AuthStore provideAuthApi() {
        return Preconditions.d(NetworkModule.instance.provideAuthStore());
    }
}
