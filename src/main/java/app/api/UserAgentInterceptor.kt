/*
 * Builds one User-Agent string from the package info and the OS release at construction, then adds
 * it to every request. If the package lookup fails, the error is logged and the field falls back
 * to "0.0" or 0.
 */
package app.api

import android.content.Context
import android.os.Build
import java.io.IOException
import app.logging.AppLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds a User-Agent header built from the app's version name, package name, version code and the
 * Android release.
 */
class UserAgentInterceptor(context: Context) : Interceptor {

    /**
     * Computed once in the constructor, so the header stays the same for the interceptor's
     * lifetime.
     */
    private val userAgent = buildUserAgent(context)

    /**
     * For example, version 2.1, package com.example, code 42 and Android 14 give "sampleapp/2.1
     * (com.example; build:42; Android 14)".
     */
    private fun buildUserAgent(context: Context): String =
        java.lang.String.format(
            "sampleapp/%s (%s; build:%s; Android %s)",
            versionName(context),
            packageName(context),
            versionCode(context),
            osRelease)

    private fun versionName(context: Context): String = try {
        val packageName = context.packageName
        val packageItself = context.packageManager.getPackageInfo(packageName, 0)
        packageItself.versionName ?: "0.0"
    } catch (e: Exception) {
        AppLog.wtf(e, "Unable to get version name!")
        "0.0"
    }

    private fun packageName(context: Context): String = context.packageName

    private fun versionCode(context: Context): Int {
        return try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            // From TIRAMISU on, the long version code is read and cut to Int. Earlier releases use
            // the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) pi.longVersionCode.toInt() else pi.versionCode
        } catch (e: Exception) {
            AppLog.wtf(e, "Unable to get version code!")
            0
        }
    }

    private val osRelease: String
        get() = Build.VERSION.RELEASE

    @Suppress("TooGenericExceptionCaught")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = try {
        // addHeader appends rather than replaces, so a User-Agent already on the request stays
        // next to this one.
        chain.proceed(
            chain.request().newBuilder()
                .addHeader("User-Agent", userAgent)
                .build()
        )
    } catch (e: Throwable) {
        if (e is IOException) throw e else throw IOException(e)
    }

}
