package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class OkHttpModule implements Factory<OkHttpClient> {
    /**
     * The given Context goes to NetworkModule.INSTANCE.provideOkHttpClient; this class configures
     * no client.
     */
    public static OkHttpClient provideOkHttpClient(Context application) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(application));
    }
}
