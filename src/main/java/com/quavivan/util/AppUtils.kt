/*
 * Static helpers for Java and Kotlin callers. They format durations and file sizes, read the app's
 * own package info, run null-safe text checks, look up gender labels and return main-thread
 * handlers.
 */
package com.quavivan.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.pm.PackageInfoCompat
import com.quavivan.extension.getGenderLabelRes

object AppUtils {

    /** The time since [startMillis] (System.currentTimeMillis), e.g. "1.25s". */
    @JvmStatic
    fun formatDuration(startMillis: Long): String = "%.2fs".format((System.currentTimeMillis() - startMillis) / 1000.0)

    /**
     * Divides by 1,048,576 (2^20), so 1,572,864 bytes gives "1.50 MB"; the decimal mark follows
     * the default locale.
     */
    @JvmStatic
    fun formatFileSize(bytes: Long): String = "%.2f MB".format(bytes / 1_048_576.0)

    /**
     * PackageInfoCompat returns the full long version code where the platform has one, and the int
     * versionCode before that.
     */
    @JvmStatic
    fun getAppVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    @JvmStatic
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    @JvmStatic
    fun isNotNullOrBlank(value: CharSequence?): Boolean = !value.isNullOrBlank()

    /**
     * Gives the same result as isEmpty; unlike isNotNullOrBlank, a text of spaces only counts as
     * not empty.
     */
    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    /** The label of a gender code (m, f, o); empty for any other. */
    @JvmStatic
    fun formatGender(context: Context?, code: String?): String =
        code?.getGenderLabelRes()?.let { context?.getString(it) } ?: ""

    /**
     * Each call builds a new Handler on the main looper, so whatever is posted to it runs on the
     * main thread, whichever thread posts.
     */
    @JvmStatic
    fun getMainHandler(): Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun mainHandler(): Handler = getMainHandler()
}

/** The method that called the caller, for log lines. */
fun callerName(): String = Throwable().stackTrace.getOrNull(2)?.let { "${it.className}.${it.methodName}" } ?: "?"
