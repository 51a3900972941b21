package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GsonModule implements Factory<Gson> {
    /**
     * No inputs; the Gson instance comes from NetworkModule.INSTANCE.provideGson and is not built
     * here.
     */
    public static Gson provideGson() { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson()); }
}
