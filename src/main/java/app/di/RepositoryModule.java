/*
 * Produces an AuthApi by passing Gson, OkHttpClient, PrefsHelper and the error interceptor, in
 * order, to NetworkModule.INSTANCE.provideApiService, throwing NullPointerException if it returns
 * null.
 */
package app.di;

import com.google.gson.Gson;
import com.quavivan.data.local.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import app.api.AuthApi;
import app.network.ErrorReportingInterceptor;

public abstract class RepositoryModule implements Factory<AuthApi> {
    public static AuthApi provideRepository(Gson gson, OkHttpClient client, PrefsHelper sessionManager, ErrorReportingInterceptor errorAnalytics) { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(gson, client, sessionManager, errorAnalytics)); }
}
