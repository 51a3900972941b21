package app.di;

import android.content.Context;

import app.cache.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheStoreModule implements Factory<CacheStore> {
    /**
     * The given Context goes to NetworkModule.instance.provideCache, and the result is typed
     * CacheStore.
     */
    public static CacheStore provideCacheStore(Context application) {
        return Preconditions.d(NetworkModule.instance.provideCache(application));
    }
}
