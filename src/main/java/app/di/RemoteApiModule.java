/*
 * Static RemoteApi provider; checkNotNullFromProvides throws NullPointerException if NetworkModule
 * returns null for the given Retrofit.
 */
package app.di;

import app.remote.RemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RemoteApiModule implements Factory<RemoteApi> {
    /**
     * The supplied Retrofit is handed straight to NetworkModule.INSTANCE.provideRemoteApi.
     */
    public static RemoteApi provideRemoteApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteApi(retrofit));
    }
}
