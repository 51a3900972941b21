/*
 * Builds a PublicationApi by passing the Gson, OkHttpClient, PrefsHelper and both interceptors, in
 * that order, to NetworkModule.INSTANCE.provideAuthenticatedApi; a null result throws
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import app.api.PublicationApi;
import app.network.BaseUrlInterceptor;
import app.network.ErrorReportingInterceptor;

import com.google.gson.Gson;
import com.quavivan.data.local.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class DataSourceModule implements Factory<PublicationApi> {
    public static PublicationApi provideDataSource(Gson gson, OkHttpClient okHttp, PrefsHelper sessionManager, BaseUrlInterceptor baseUrlInterceptor, ErrorReportingInterceptor errorAnalytics) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthenticatedApi(gson, okHttp, sessionManager, baseUrlInterceptor, errorAnalytics));
    }
}
