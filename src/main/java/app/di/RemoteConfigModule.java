package app.di;

import com.google.firebase.remoteconfig.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoteConfigModule implements Factory<a_2> {
    /**
     * No inputs; the a_2 value comes from NetworkModule.instance.provideRemoteConfig.
     */
    public static a_2 provideRemoteConfig() { return Preconditions.d(NetworkModule.instance.provideRemoteConfig()); }
}
