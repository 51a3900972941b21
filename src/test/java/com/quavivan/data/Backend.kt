package com.quavivan.data

import android.content.Context
import app.api.ErrorHandlingCallAdapterFactory
import app.api.LanguageInterceptor
import app.api.UserAgentInterceptor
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
    val server: BackendServer by lazy {
        BackendServer.trustInThisJvm()
        BackendServer.start().also { AppConfig.host = it.host() }
    }

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Assets::class.java, AssetsTypeAdapter())
        .registerTypeAdapter(Timestamp::class.java, TimestampTypeAdapter())
        .registerTypeAdapter(DisplayedIds::class.java, DisplayedIdsTypeAdapter())
        .create()

    /** The server's Retrofit: RxJava2 adapters (ConsumerApi, RedemptionApi), or the error-converting ones (AuthApi, PublicationApi). */
    fun retrofit(context: Context, errorHandling: Boolean, baseUrl: String = server.url()): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(context))
            .addInterceptor(LanguageInterceptor())
            .build()
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(if (errorHandling) ErrorHandlingCallAdapterFactory.create() else RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
    }
}
