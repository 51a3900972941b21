/*
 * Static BackendApi provider; a null returned by NetworkModule is rejected with
 * NullPointerException instead of being passed on.
 */
package app.di;

import backend.BackendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class BackendApiModule implements Factory<BackendApi> {
    public static BackendApi provideBackendApi(Retrofit retrofit) {
        // The supplied Retrofit is handed straight to NetworkModule.INSTANCE.provideBackendApi.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBackendApi(retrofit));
    }
}
