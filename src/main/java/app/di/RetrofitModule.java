/*
 * Produces the Retrofit instance by passing Gson, OkHttpClient, PrefsHelper and the error
 * interceptor, in order, to NetworkModule.INSTANCE.provideRetrofit; a null result throws via
 * checkNotNullFromProvides.
 */
package app.di;

import app.network.ErrorReportingInterceptor;

import com.google.gson.Gson;
import com.quavivan.data.local.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitModule implements Factory<Retrofit> {
    public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttp, PrefsHelper sessionManager, ErrorReportingInterceptor errorAnalytics) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(gson, okHttp, sessionManager, errorAnalytics));
    }
}
