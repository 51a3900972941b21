/*
 * Static FirebaseRemoteConfig provider; a null from NetworkModule makes checkNotNullFromProvides
 * throw instead of returning it.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoteConfigModule implements Factory<FirebaseRemoteConfig> {
    /**
     * No inputs; the FirebaseRemoteConfig value comes from NetworkModule.INSTANCE.provideRemoteConfig.
     */
    public static FirebaseRemoteConfig provideRemoteConfig() { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteConfig()); }
}
