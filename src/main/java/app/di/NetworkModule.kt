/*
 * Builds the app's networking, serialization, analytics and platform objects as plain factory
 * functions that a caller wires together. provideOkHttpClient and provideGson produce the base
 * client and Gson that each Retrofit factory here takes, and each factory derives its own client
 * with newBuilder. provideRetrofit yields one Rx-based Retrofit from which the consumer, backend,
 * redemption and health-check services are created. AuthApi and PublicationApi each get a separate
 * Retrofit with ErrorHandlingCallAdapterFactory. Base URLs are read from PrefsHelper when a
 * factory runs, so a changed URL only reaches services built afterwards.
 */
package app.di

import android.util.Log
import app.analytics.AnalyticsTracker
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkManager
import app.api.AuthApi
import app.api.ConsumerApi
import app.api.ErrorHandlingCallAdapterFactory
import app.api.LanguageInterceptor
import app.api.PublicationApi
import app.api.UserAgentInterceptor
import auth.SchedulerProvider
import auth.SchedulerProviderImpl
import backend.BackendApi
import cache.CacheStore
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.common.Logger
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.analytics.service.AmplitudeEventLogger
import com.quavivan.analytics.service.ApiErrorReporter
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.AssetsTypeAdapter
import com.quavivan.steer.model.DisplayedIds
import com.quavivan.steer.model.DisplayedIdsTypeAdapter
import com.quavivan.util.BrowserUtils
import com.quavivan.util.EventBusHelper
import com.quavivan.util.LicenseChecker
import com.quavivan.util.time.Timestamp
import com.quavivan.util.time.TimestampTypeAdapter
import core.AppDispatchers
import core.AppDispatchersImpl
import core.ApplicationScope
import healthcheck.HealthCheckApi
import httplog.LoggingInterceptor
import java.util.concurrent.TimeUnit
import com.google.gson.reflect.TypeToken
import app.logging.AppLog
import app.network.BaseUrlInterceptor
import app.network.ErrorReportingInterceptor
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import api.redemption.RedemptionApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    fun provideCache(context: Context): CacheStore {
        return CacheStore(context)
    }

    fun provideEventBusHelper(): EventBusHelper {
        return EventBusHelper()
    }

    fun provideLicenseChecker(
        context: Context,
        prefsHelper: PrefsHelper
    ): LicenseChecker {
        return LicenseChecker(context, prefsHelper)
    }

    /**
     * Reads publicationsUrl rather than url, so PublicationApi can target a different host than
     * the other services; the value is fixed into this Retrofit when the method runs.
     */
    fun provideAuthenticatedApi(
        gson: Gson,
        client: OkHttpClient,
        prefsHelper: PrefsHelper,
        interceptor: BaseUrlInterceptor,
        errorAnalyticsInterceptor: ErrorReportingInterceptor
    ): PublicationApi {
        val publicationsUrl = prefsHelper.publicationsUrl
        AppLog.info("Creating new api service with domain:%s...", publicationsUrl)
        // newBuilder keeps the base client's interceptors, timeouts and connection pool, then
        // appends BaseUrlInterceptor before ErrorReportingInterceptor, so the error reporter is
        // the last application interceptor a request passes.
        val authenticatedClient =
            client.newBuilder().addInterceptor(interceptor).addInterceptor(errorAnalyticsInterceptor).build()

        // Retrofit throws IllegalArgumentException if the stored URL cannot be parsed or has a
        // path that does not end in '/'.
        return Retrofit.Builder().baseUrl(publicationsUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
            .client(authenticatedClient)
            .build().create(PublicationApi::class.java)
    }

    /**
     * These four services share the Retrofit from provideRetrofit, and with it one base URL, one
     * client and the RxJava2 call adapter.
     */
    fun provideConsumerApi(retrofit: Retrofit): ConsumerApi {
        return retrofit.create(ConsumerApi::class.java)
    }

    fun provideBackendApi(retrofit: Retrofit): BackendApi {
        return retrofit.create(BackendApi::class.java)
    }

    fun provideRedemptionApi(retrofit: Retrofit): RedemptionApi {
        return retrofit.create(RedemptionApi::class.java)
    }

    fun provideHealthCheckApi(retrofit: Retrofit): HealthCheckApi {
        return retrofit.create(HealthCheckApi::class.java)
    }

    fun provideRetrofit(
        gson: Gson,
        client: OkHttpClient,
        prefsHelper: PrefsHelper,
        interceptor: ErrorReportingInterceptor
    ): Retrofit {
        val authenticatedClient = client.newBuilder().addInterceptor(interceptor).build()

        return Retrofit.Builder().baseUrl(prefsHelper.url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(authenticatedClient)
            .build()
    }

    fun provideApiService(
        gson: Gson,
        client: OkHttpClient,
        prefsHelper: PrefsHelper,
        interceptor: ErrorReportingInterceptor
    ): AuthApi {
        val authenticatedClient = client.newBuilder().addInterceptor(interceptor).build()
        AppLog.info("Creating new api service with domain:%s...", prefsHelper.url)

        return Retrofit.Builder().baseUrl(prefsHelper.url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
            .client(authenticatedClient)
            .build().create(AuthApi::class.java)
    }

    fun provideErrorAnalyticsInterceptor(errorAnalyticsService: ApiErrorReporter): ErrorReportingInterceptor {
        return ErrorReportingInterceptor(errorAnalyticsService)
    }

    /**
     * Base client for every Retrofit here: connects and writes time out after 20 seconds and reads
     * after 30, and UserAgentInterceptor runs before LanguageInterceptor on each request.
     */
    fun provideOkHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(UserAgentInterceptor(context))
        builder.addInterceptor(LanguageInterceptor())
        // Idle connections are evicted right away instead of being reused.
        builder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))

        // A logLevel of 0 adds no logging at all; 2 logs headers, 3 logs bodies, and any other
        // nonzero value, for example 1, falls back to BASIC request and response lines.
        if (AppConfig.logLevel != 0) {
            val loggingInterceptor = HttpLoggingInterceptor { message: String -> logOkHttpMessage(message) }

            loggingInterceptor.level =
                when (AppConfig.logLevel) {
                    2 -> HttpLoggingInterceptor.Level.HEADERS
                    3 -> HttpLoggingInterceptor.Level.BODY
                    else -> HttpLoggingInterceptor.Level.BASIC
                }

            // As a network interceptor it logs requests as sent on the wire, after all application
            // interceptors, including those the Retrofit factories append.
            builder.addNetworkInterceptor(loggingInterceptor)

            // LoggingInterceptor is only added when logLevel is nonzero and isEnabled is true, as
            // an application interceptor after LanguageInterceptor.
            if (AppConfig.isEnabled) {
                val loggingInterceptor =
                    LoggingInterceptor.builder().enabled(true).build()
                builder.addInterceptor(loggingInterceptor)
            }
        }
        return builder.build()
    }

    /**
     * Forwards each OkHttp log line to AppLog with an "OkHttp:" prefix, dropping it when AppLog
     * reports INFO as not loggable.
     */
    private fun logOkHttpMessage(message: String) {
        // Priority 4 matches android.util.Log.INFO.
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "OkHttp:$message")
        }
    }

    /**
     * Each adapter is bound to its exact type through an anonymous TypeToken subclass, so Gson
     * uses it for that type but not its subclasses; this Gson feeds every converter factory here.
     */
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(object : TypeToken<Assets>() {}.type, AssetsTypeAdapter())
        gsonBuilder.registerTypeAdapter(object : TypeToken<Timestamp>() {}.type, TimestampTypeAdapter())
        gsonBuilder.registerTypeAdapter(object : TypeToken<DisplayedIds>() {}.type, DisplayedIdsTypeAdapter())
        return gsonBuilder.create()
    }

    /**
     * Neither the settings task nor the defaults task is awaited, so the instance can be returned
     * before either finishes.
     */
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { applyRemoteConfigSettings(this) })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return remoteConfig
    }

    fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    /**
     * Amplitude reports back through amplitudeLogger as the configuration callback, and the SDK
     * logger is set to DEBUG unconditionally.
     */
    fun provideAmplitude(context: Context, amplitudeLogger: AmplitudeEventLogger): Amplitude {
        val analytics =
            Amplitude(
                Configuration(
                    apiKey = "YOUR_AMPLITUDE_API_KEY",
                    context = context,
                    callback = amplitudeLogger
                )
            )
        analytics.logger.logMode = Logger.LogMode.DEBUG
        return analytics
    }

    /**
     * Each call builds a new AnalyticsTracker around the same process-wide AppsFlyerLib instance.
     */
    fun provideAppsFlyer(context: Context): AnalyticsTracker {
        val appsFlyer = AppsFlyerLib.getInstance()
        return AnalyticsTracker(context, appsFlyer)
    }

    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProviderImpl()

    fun provideActivityTracker(): AppDispatchers = AppDispatchersImpl()

    private fun applyRemoteConfigSettings(settings: FirebaseRemoteConfigSettings.Builder) {
        // Fetches within 60 seconds of the last successful fetch are served from the cached
        // values.
        settings.setMinimumFetchIntervalInSeconds(60)
    }

    fun provideGlide(context: Context): Glide {
        return Glide.get(context)
    }

    fun provideBootstrapper(): ApplicationScope = ApplicationScope()

    fun provideWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    /**
     * The cast throws if getSystemService returns null, rather than handing a null manager to the
     * caller.
     */
    fun provideConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

    fun provideDeviceInfo(): BrowserUtils {
        return BrowserUtils
    }
}
