/*
 * Shared wiring for the data tests: a lazily started BackendServer, a Gson with the app's type
 * adapters, and factories for Retrofit and DataManager. The first touch of server trusts its
 * certificates in this JVM, starts it and writes its host into AppConfig. retrofit adds the two
 * interceptors and picks the call adapter, and dataManager builds three Retrofits from it and
 * hands them, with the other parts, to DataManager.
 */
package com.quavivan.data

import android.content.Context
import androidx.work.WorkManager
import api.redemption.RedemptionApi
import app.api.AuthApi
import app.api.ConsumerApi
import app.api.ErrorHandlingCallAdapterFactory
import app.api.LanguageInterceptor
import app.api.PublicationApi
import app.api.UserAgentInterceptor
import auth.logout.LogoutUseCase
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.steer.network.SteerSyncScheduler
import com.quavivan.util.AndroidVersion
import com.quavivan.util.EventBusHelper
import com.quavivan.util.LicenseChecker
import com.quavivan.vypops.upload.service.UploadWorkRequestFactory
import core.AppDispatchersImpl
import core.ApplicationScope
import points.PointsAnalyticsService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quavivan.AppConfig
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.AssetsTypeAdapter
import com.quavivan.steer.model.DisplayedIds
import com.quavivan.steer.model.DisplayedIdsTypeAdapter
import com.quavivan.util.time.Timestamp
import com.quavivan.util.time.TimestampTypeAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

/** The backend stand-in for the data tests, and Retrofit clients built as app/di/NetworkModule builds them. */
object Backend {
    /**
     * by lazy starts the server at most once, on first use; every data test then shares it and its
     * accounts.
     */
    val server: BackendServer by lazy {
        BackendServer.trustInThisJvm()
        BackendServer.start().also { AppConfig.host = it.host() }
    }

    /**
     * The adapters let Assets, Timestamp and DisplayedIds fields be read and written as the app's
     * own types; DataManagerTest's PrefsHelper uses this same instance.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Assets::class.java, AssetsTypeAdapter())
        .registerTypeAdapter(Timestamp::class.java, TimestampTypeAdapter())
        .registerTypeAdapter(DisplayedIds::class.java, DisplayedIdsTypeAdapter())
        .create()

    /** The server's Retrofit: RxJava2 adapters (ConsumerApi, RedemptionApi), or the error-converting ones (AuthApi, PublicationApi). */
    fun retrofit(context: Context, errorHandling: Boolean, baseUrl: String = server.url()): Retrofit {
        // There is no auth interceptor, so each call passes its token as an argument.
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(context))
            .addInterceptor(LanguageInterceptor())
            .build()
        // The default baseUrl reads server, which starts it. Retrofit throws if the base URL does
        // not end in a slash.
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(if (errorHandling) ErrorHandlingCallAdapterFactory.create() else RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
    }

    /** A DataManager joined as the app's component joins it, against the stand-in. */
    fun dataManager(context: Context, prefs: PrefsHelper): DataManager {
        // The same server reached through both call adapters: the RxJava2 one for ConsumerApi and
        // RedemptionApi, the error-handling one for AuthApi.
        val rx = retrofit(context, false)
        val errorHandling = retrofit(context, true)
        val database = DatabaseProvider(context)
        val scheduler = SteerSyncScheduler(UploadWorkRequestFactory(AndroidVersion()), WorkManager.getInstance(context))
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        // Arguments are positional and must follow DataManager's constructor order.
        // PublicationApi's base is whatever prefs.publicationsUrl holds.
        return DataManager(
            rx.create(ConsumerApi::class.java), errorHandling.create(AuthApi::class.java),
            retrofit(context, true, prefs.publicationsUrl).create(PublicationApi::class.java), prefs,
            LicenseChecker(context, prefs), gson, database, scheduler, LogoutUseCase(context, database, scheduler, prefs),
            analytics, rx.create(RedemptionApi::class.java), PointsAnalyticsService(analytics), ApplicationScope(),
            AppDispatchersImpl(), EventBusHelper()
        )
    }
}
