package com.quavivan

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * The app's settings. [host] is the backend's host (with its port where it has one); tests and the
 * start command point it at the backend stand-in.
 */
object AppConfig {

    var host: String = "api.quavivan.example"

    /** The default publications domain, the backend's host. */
    val API_HOST: String?
        get() = host

    val passwordResetUrl: String
        get() = "https://$host/pages/password_reset"

    /** The licence check switch (LicenseChecker): on. */
    val loggingEnabled = true

    /** Salt of the licence response obfuscator. */
    val keySalt = byteArrayOf(-46, 65, 30, -128, -103, -57, 74, -64, 51, 88, -95, -45, 77, -117, -36, -113, -11, 32, -64, 89)

    /** The Play licensing public key (Base64): none is held here. */
    val publicKey = ""

    /** HTTP logging: 0 off, 2 headers, 3 bodies, other values basic lines. */
    var logLevel = 0

    /** Whether the request/response LoggingInterceptor is added as well (only with [logLevel] set). */
    var isEnabled = false

    fun getTextCacheDir(context: Context): File? =
        File(context.cacheDir, "text").takeIf { it.isDirectory || it.mkdirs() }

    /** The cache file of a steer asset URL; the same URL always gives the same file. */
    fun getCacheFile(context: Context, url: String): File? =
        getTextCacheDir(context)?.let { File(it, UUID.nameUUIDFromBytes(url.toByteArray()).toString()) }

    fun clearCache(context: Context) {
        getTextCacheDir(context)?.deleteRecursively()
    }
}
