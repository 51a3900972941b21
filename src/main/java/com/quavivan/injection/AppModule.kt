/*
 * Builds the app's shared services by hand: each provide function creates or looks up one object
 * from the arguments it is given, so callers must supply those arguments in dependency order.
 * Networking starts from provideOkHttpClient, whose client provideRetrofit,
 * provideLegacyApiService and providePublicationApiService each extend with their own interceptors
 * before building Retrofit on a domain read from PrefsHelper. ApiService, RedemptionAPI, VyPopsApi
 * and BespokeAudienceAPI are created from whatever Retrofit they are passed, so they inherit its
 * base URL, converter and call adapter. The Gson passed in is the JSON converter for all three
 * Retrofit builders.
 */
package com.quavivan.injection

import analytics.AnalyticsTracker
import analytics.DefaultAnalyticsTracker
import analytics.EventLogger
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkManager
import api.ApiCallAdapterFactory
import api.ApiService
import api.BaseInterceptor
import api.ContextInterceptor
import api.LegacyApiService
import api.PublicationsApiService
import attribution.AppsFlyerService
import audience.BespokeAudienceAPI
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.common.Logger
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavivan.DebugSettings
import com.quavivan.R
import com.quavivan.analytics.service.AmplitudeLogger
import com.quavivan.analytics.service.ErrorAnalyticsService
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.AssetsTypeAdapter
import com.quavivan.steer.model.DisplayedIds
import com.quavivan.steer.model.DisplayedIdsTypeAdapter
import com.quavivan.util.AppUtilities
import com.quavivan.util.DeviceInfoUtils
import com.quavivan.util.SessionManager
import com.quavivan.util.logger.Logger2
import com.quavivan.util.time.TimestampTypeAdapter
import debugtools.DebugInterceptor
import environment.DefaultEnvironment
import environment.Environment
import helper.ContextHelper
import interceptor.ErrorAnalyticsInterceptor
import interceptor.PublicationsApiInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import redemption.RedemptionAPI
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import time.Timestamp
import com.quavivan.vypops.api.VyPopsApi

object AppModule {

    /**
     * Returns the process-wide WorkManager instance rather than building a new one.
     */
    fun provideWorkManager(
        context: Context,
    ): WorkManager {
        return WorkManager.getInstance(context)
    }

    fun provideOkHttpClient(
        context: Context,
    ): OkHttpClient {
        // Connects and writes time out after 20 seconds and reads after 30; ContextInterceptor is
        // added before BaseInterceptor, so it sees each outgoing request first.
        OkHttpClient.Builder().run {
            connectTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)

            addInterceptor(ContextInterceptor(context))
            addInterceptor(BaseInterceptor())

            // disable connection pool
            connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))

            // level 0 turns HTTP logging off
            if (DebugSettings.httpLogLevel() != 0) {
                // Level 2 logs headers, 3 logs bodies, and any other non-zero value, for example
                // 1, falls back to BASIC request and response lines.
                val httpLoggingInterceptor = HttpLoggingInterceptor(OkHttpLogger).apply {
                    setLevel(
                        when (DebugSettings.httpLogLevel()) {
                            2 -> HttpLoggingInterceptor.Level.HEADERS
                            3 -> HttpLoggingInterceptor.Level.BODY
                            else -> HttpLoggingInterceptor.Level.BASIC
                        }
                    )
                }
                // As a network interceptor the logger sees the request as actually sent, including
                // headers added by the interceptors above and by OkHttp itself.
                addNetworkInterceptor(httpLoggingInterceptor)
                // The debug interceptor can only be added when HTTP logging is on, because this
                // check sits inside the non-zero level branch; it runs after ContextInterceptor
                // and BaseInterceptor.
                if (DebugSettings.isDebugInterceptorEnabled()) {
                    val interceptor = DebugInterceptor
                        .builder()
                        .enabled(true)
                        .build()
                    addInterceptor(interceptor)
                }
            }

            // build() runs inside run, so this return leaves provideOkHttpClient directly; with a
            // pool that keeps zero idle connections, each call opens a new connection.
            return build()
        }
    }

    /**
     * Creates ApiService from whichever Retrofit it is given, inheriting that instance's base URL,
     * converter and call adapter.
     */
    fun provideApiService(
        retrofit: Retrofit,
    ): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    fun providePublicationApiService(
        gson: Gson,
        client: OkHttpClient,
        prefsHelper: PrefsHelper,
        interceptor: PublicationsApiInterceptor,
        errorAnalyticsInterceptor: ErrorAnalyticsInterceptor,
    ): PublicationsApiService {
        // The domain is read once per call, so a changed value only takes effect when this
        // function runs again; Retrofit rejects a base URL whose path does not end with a slash.
        val domain = prefsHelper.getPublicationsApiDomain()
        Logger2.logFormatted("Creating new api service with domain:%s...", domain)

        // newBuilder copies the shared client's settings and shares its connection pool;
        // PublicationsApiInterceptor runs before ErrorAnalyticsInterceptor, and both run after the
        // base client's own interceptors.
        val newClient = client.newBuilder().addInterceptor(interceptor)
            .addInterceptor(errorAnalyticsInterceptor).build()

        // Unlike provideRetrofit, calls here are adapted by ApiCallAdapterFactory rather than
        // RxJava2.
        return Retrofit.Builder()
            .baseUrl(domain)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .client(newClient)
            .build()
            .create(PublicationsApiService::class.java)
    }

    fun provideAmplitude(
        context: Context,
        amplitudeLogger: AmplitudeLogger,
    ): Amplitude = Amplitude(Configuration(
        apiKey = "YOUR_AMPLITUDE_API_KEY", context = context, callback = amplitudeLogger
    )).also {
        // Amplitude's internal logger is switched to DEBUG mode, and event callbacks go to
        // amplitudeLogger through the configuration.
        it.logger.logMode = Logger.LogMode.DEBUG
    }

    fun provideEventLogger(): EventLogger = EventLogger()

    fun provideAnalyticsTracker(): AnalyticsTracker = DefaultAnalyticsTracker()

    fun provideEnvironment(): Environment = DefaultEnvironment()

    fun provideRedemptionApi(retrofit: Retrofit): RedemptionAPI {
        return retrofit.create(RedemptionAPI::class.java)
    }

    /**
     * Routes OkHttp log lines to Logger2 at INFO with an OkHttp: prefix, dropping them entirely
     * when Logger2.isLoggable reports INFO as not loggable.
     */
    private object OkHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            if (Logger2.isLoggable(android.util.Log.INFO, null)) {
                Logger2.log(android.util.Log.INFO, null, null, "OkHttp:$message")
            }
        }
    }

    fun provideContextHelper(context: Context): ContextHelper {
        return ContextHelper(context)
    }

    fun provideAppUtilities(): AppUtilities = AppUtilities()

    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val config = Firebase.remoteConfig
        // Fetches within 60 seconds of the last one are served from the cached values instead of
        // the network.
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60
        }
        // Neither this settings Task nor the defaults Task below is awaited, so the instance can
        // be returned before either finishes; values from remote_config_defaults apply until
        // fetched values are activated.
        config.setConfigSettingsAsync(configSettings)

        config.setDefaultsAsync(R.xml.remote_config_defaults)
        return config
    }

    /**
     * Shares the base URL, Gson converter and RxJava2 adapter of the Retrofit passed in, as do the
     * RedemptionAPI and BespokeAudienceAPI providers.
     */
    fun provideVyPopsApi(retrofit: Retrofit): VyPopsApi {
        return retrofit.create(VyPopsApi::class.java)
    }

    fun provideBespokeAudienceApi(retrofit: Retrofit): BespokeAudienceAPI {
        return retrofit.create(BespokeAudienceAPI::class.java)
    }

    fun provideErrorAnalyticsInterceptor(
        errorAnalyticsService: ErrorAnalyticsService,
    ): ErrorAnalyticsInterceptor {
        return ErrorAnalyticsInterceptor(errorAnalyticsService)
    }

    fun provideConnectivityManager(
        context: Context,
    ): ConnectivityManager {
        // getSystemService can return null; the cast then throws, so a missing service fails here
        // rather than at first use.
        return context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    }

    fun provideSessionManager(
        context: Context,
        prefsHelper: PrefsHelper,
    ): SessionManager = SessionManager(context, prefsHelper)

    /**
     * Returns Glide's process-wide instance, which Glide initializes on the first call.
     */
    fun provideGlide(
        context: Context,
    ): Glide = Glide.get(context)

    //region Retrofit, api layer

    fun provideLegacyApiService(
        gson: Gson,
        client: OkHttpClient,
        prefsHelper: PrefsHelper,
        interceptor: ErrorAnalyticsInterceptor,
    ): LegacyApiService {
        // The error analytics interceptor is appended after the base client's interceptors; the
        // domain is read from PrefsHelper twice, once for the log and once for the base URL.
        val newClient = client.newBuilder().addInterceptor(interceptor).build()

        Logger2.logFormatted("Creating new api service with domain:%s...", prefsHelper.getApiDomain())

        return Retrofit.Builder()
            .baseUrl(prefsHelper.getApiDomain())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .client(newClient)
            .build()
            .create(LegacyApiService::class.java)
    }

    fun provideGson(): Gson {
        // Each adapter is registered for its exact type only, so subclasses of Assets, Timestamp
        // or DisplayedIds fall back to Gson's default reflective handling.
        val gson = GsonBuilder()


        gson.registerTypeAdapter(
            object : TypeToken<Assets>() {}.type,
            AssetsTypeAdapter()
        )
        gson.registerTypeAdapter(
            object : TypeToken<Timestamp>() {}.type,
            TimestampTypeAdapter()
        )
        gson.registerTypeAdapter(
            object : TypeToken<DisplayedIds>() {}.type,
            DisplayedIdsTypeAdapter()
        )

        return gson.create()
    }

    fun provideRetrofit(
        gson: Gson,
        client: OkHttpClient,
        prefsHelper: PrefsHelper,
        interceptor: ErrorAnalyticsInterceptor,
    ): Retrofit {
        // The client is extended the same way as for the legacy service; the returned Retrofit
        // carries no service yet, and interfaces are created from it by the provide functions that
        // take a Retrofit.
        val newClient = client.newBuilder().addInterceptor(interceptor).build()

        return Retrofit.Builder()
            .baseUrl(prefsHelper.getApiDomain())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(newClient)
            .build()
    }


    //endregion Retrofit, api layer

    fun provideDeviceInfoUtils(): DeviceInfoUtils = DeviceInfoUtils

    fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Wraps the AppsFlyerLib process singleton together with the context in AppsFlyerService.
     */
    fun provideAppsFlyer(
        context: Context,
    ): AppsFlyerService = AppsFlyerService(
        context, AppsFlyerLib.getInstance()
    )

}
