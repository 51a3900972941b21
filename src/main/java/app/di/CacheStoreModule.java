package app.di;

import android.content.Context;

import cache.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheStoreModule implements Factory<CacheStore> {
    /**
     * The given Context goes to NetworkModule.INSTANCE.provideCache, and the result is typed
     * CacheStore.
     */
    public static CacheStore provideCacheStore(Context application) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCache(application));
    }
}
