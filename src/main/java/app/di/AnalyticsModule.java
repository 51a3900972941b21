/*
 * Forwards the ApiErrorReporter to provideErrorAnalyticsInterceptor and returns the resulting
 * interceptor, rejecting a null result via checkNotNullFromProvides.
 */
package app.di;

import app.network.ErrorReportingInterceptor;

import com.quavivan.analytics.service.ApiErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsModule implements Factory<ErrorReportingInterceptor> {
    public static ErrorReportingInterceptor provideAnalyticsService(ApiErrorReporter errorAnalytics) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideErrorAnalyticsInterceptor(errorAnalytics));
    }
}
