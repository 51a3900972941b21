package app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConnectivityModule implements Factory<ConnectivityManager> {
    public static ConnectivityManager provideConnectivityManager(Context application) {
        // The ConnectivityManager comes from NetworkModule.INSTANCE.provideConnectivityManager
        // with the given Context; this class looks nothing up.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConnectivityManager(application));
    }
}
