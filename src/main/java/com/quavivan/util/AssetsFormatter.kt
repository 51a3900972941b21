package com.quavivan.util

/**
 * Formats values for log lines.
 */
object AssetsFormatter {

    /** One asset a line, or "null". */
    @JvmStatic
    fun formatAssets(assets: Collection<String>?): String =
        assets?.joinToString(separator = ",\n", prefix = "[\n", postfix = "]") ?: "null"

    /** The method that called the caller, for log lines. */
    @JvmStatic
    fun getCallerInfo(): String = Throwable().stackTrace.getOrNull(2)?.let { "${it.className}.${it.methodName}" } ?: "?"
    /** The intent with its extras, or "null". */
    @JvmStatic
    fun describeIntent(intent: android.content.Intent?): String = intent?.let { "$it extras:${it.extras}" } ?: "null"

    @JvmStatic
    fun formatStrings(values: Array<String>?): String = values?.joinToString(prefix = "[", postfix = "]") ?: "null"

    @JvmStatic
    fun formatInts(values: IntArray?): String = values?.joinToString(prefix = "[", postfix = "]") ?: "null"
}

/**
 * The folder part of a url without its scheme, up to and with its last slash, against which
 * relative paths resolve (SteerPresenter puts "https://" before it).
 */
val String.baseUrl: String
    get() = substringAfter("://").let { it.substring(0, it.lastIndexOf('/') + 1) }
