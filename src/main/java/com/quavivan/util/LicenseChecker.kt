package com.quavivan.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import com.google.android.vending.licensing.AESObfuscator as LicenseObfuscator
import com.google.android.vending.licensing.LicenseChecker as PlayLicenseChecker
import com.google.android.vending.licensing.LicenseCheckerCallback as LicenseCallback
import com.google.android.vending.licensing.ResponseData as LicenseData
import com.google.android.vending.licensing.ServerManagedPolicy as LicensePolicy
import com.google.android.vending.licensing.util.Base64 as Base64Codec
import com.google.android.vending.licensing.util.Base64DecoderException
import com.quavivan.AppConfig
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Demographics

import app.logging.AppLog

/** @param prefsHelper This will be updated with information including the license data. */
class LicenseChecker(private val context: Context, private val prefsHelper: PrefsHelper) {

    /**  This kicks off the license check on a background thread.
     *
     * @param onAllowed Called when the check says *allowed* (license success), or when the check is disabled.
     * @param onNotAllowed Called when the check says *not allowed*, or when it fails with an error.
     * @param onNoConnection Called when the check answers RETRY, most likely because there's no connection. */
    fun checkLicense(onAllowed: () -> Unit, onNotAllowed: () -> Unit, onNoConnection: () -> Unit) =
        AppConfig.loggingEnabled.let { loggingEnabled ->
            if (loggingEnabled) {
                // A real check runs only when AppConfig.loggingEnabled is true.
                AppLog.i("License check enabled, using package: %s", context.getPackageName())
                // Runs on a new thread, so checkLicense returns without waiting for any callback.
                Thread(Runnable { runLicenseCheck(onAllowed, onNotAllowed, onNoConnection) }).start()
            } else {
                // This branch stores a test record and calls onAllowed on the caller's thread.
                AppLog.d("License check disabled")
                // store a dummy signature
                storeTestSignature()

                // indicate success
                onAllowed()
            }
        }

    /** This is only invoked if licensing is enabled. */
    private fun runLicenseCheck(onAllowed: () -> Unit, onNotAllowed: () -> Unit, noConnection: () -> Unit) {
        // Any exception while building or starting the check is reported as onNotAllowed.
        try {
            // get the device id
            val deviceId = getAndroidId()
            // construct the LicenseChecker with a Policy
            val obfuscator = LicensePolicy(
                context, LicenseObfuscator(
                    AppConfig.keySalt,
                    context.packageName, deviceId
                )
            )
            val licChecker = PlayLicenseChecker(
                context, obfuscator,
                AppConfig.publicKey
            ).also { it.setResponseDataListener(prefsHelper) }
            // The callback holds the checker so each outcome can call onDestroy on it.
            val callback = LicenseResponseCallback(
                onAllowed = onAllowed,
                onNotAllowed = onNotAllowed,
                onNoConnection = noConnection,
                checker = licChecker
            )
            AppLog.d("checking license state...")
            licChecker.checkAccess(callback)
        } catch (ex: Exception) {
            AppLog.w(ex, "LicenseCheck error: %s", ex.message)
            // fail
            onNotAllowed()
        }
    }

    /**
     * Settings.Secure.getString may return null; the declared String return type then throws here.
     */
    private fun getAndroidId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**  In test mode we store a dummy signature and time key */
    private fun storeTestSignature() {
        val cal = LicenseData()
        // Fixed values stand in for a server response in this record.
        cal.responseCode = -1
        cal.packageName = context.packageName
        cal.nonce = 1234
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // On API 33 and up the long version code is narrowed to Int before formatting.
                cal.versionCode = "" + packageInfo.longVersionCode.toInt()
            else
                @Suppress("DEPRECATION") cal.versionCode = "${packageInfo.versionCode}"
        } catch (ex: PackageManager.NameNotFoundException) {
            // Without package info, versionCode stays unset and the record is still stored.
            AppLog.w(ex, "Couldn't parse versionCode")
        }

        cal.userId = getAndroidId()
        cal.timestamp = System.currentTimeMillis()
        val responseText = cal.toString()
        val signature = encodeBase64(responseText)
        // encodeBase64 returns null only for null input, and toString never gives null, so this
        // assertion holds.
        prefsHelper.a(signature!!)
        prefsHelper.b("Test Signature")
    }

    /** Fill in the demographics from the license data.
     *
     * @param demographics [Demographics] The object to fill in. */
    fun populateDemographics(demographics: Demographics) {
        AppLog.v("populateDemographicsWithLicense(%s) calledBy:%s", demographics, AssetsFormatter.getCallerInfo())
        var userId: String = getAndroidId() // fallback userId is the android id
        var data: String? = "--"
        val encodedData = prefsHelper.licenseData
        val sig = prefsHelper.licenseSignature
        AppLog.v("license: got encodedData/sig: %s/%s", encodedData, sig)
        try {
            // If decoding or parsing throws, userId keeps the Android ID fallback.
            data = decodeBase64(encodedData)
            AppLog.v("license: got data: %s",data)
            userId = LicenseData.parse(data).userId
        } catch (e: Exception) {
            AppLog.w(e, "Couldn't parse this license: %s", data)
        }
                AppLog.v("license: using userId/data: %s/%s", userId, data)
        demographics.installationId = userId
        demographics.signature = sig
        // data may be null (bad Base64) or still "--" (decode threw); null gives null signing
        // data, "--" is encoded as is.
        demographics.signingData = encodeBase64(data)
    }

    /**  This is where you do something when the licensing server returns */
    class LicenseResponseCallback(
        private val onAllowed: () -> Unit, private val onNotAllowed: () -> Unit, private val onNoConnection: () -> Unit,
        private val checker: PlayLicenseChecker
    ) : LicenseCallback {

        override fun onLicensed(reason: Int) {
            AppLog.d("license-allow(%s)", describeResponse(reason))
            onAllowed()
            // In every branch the user callback runs first, then onDestroy on the checker.
            checker.onDestroy()
        }

        /**
         * Application errors (codes named in describeError) are treated as not allowed.
         */
        override fun onApplicationError(reason: Int) {
            AppLog.w("license-applicationError(%s)", describeError(reason))
            onNotAllowed()
            checker.onDestroy()
        }

        override fun onNotLicensed(reason: Int) {
            AppLog.w("license-NOT ALLOWED(%s)", describeResponse(reason))
            // 291 is RETRY in describeResponse; it goes to onNoConnection instead of onNotAllowed.
            if (reason == 291) { // RETRY means that there's no network connection, most likely
                AppLog.w("license check failed because of connectivity issue. Will recheck when restored...")
                onNoConnection()
                checker.onDestroy()
                return
            }
            onNotAllowed()
            checker.onDestroy()
        }
    }

    companion object {

        /**
         * Encodes the UTF-8 bytes; null input gives null.
         */
        private fun encodeBase64(s: CharSequence?) =
            if (s == null) null else Base64Codec.encode(s.toString().toByteArray())

        /**
         * Returns null for null input or malformed Base64, logging the latter; bytes are read as
         * UTF-8.
         */
        private fun decodeBase64(text: CharSequence?): String? {
            if (text == null) return null
            try {
                return String(Base64Codec.decode(text.toString()))
            } catch (e: Base64DecoderException) {
                AppLog.e(e)
                return null
            }
        }

        /**
         * Codes outside 1..6 render as "Unknown", e.g. 7 gives "Unknown (7)".
         */
        private fun describeError(reason: Int): String {
            var str: String
            when (reason) {
                1 -> str = "ERROR_INVALID_PACKAGE_NAME"
                2 -> str = "ERROR_NON_MATCHING_UID"
                3 -> str = "ERROR_NOT_MARKET_MANAGED"
                4 -> str = "ERROR_CHECK_IN_PROGRESS"
                5 -> str = "ERROR_INVALID_PUBLIC_KEY"
                6 -> str = "ERROR_MISSING_PERMISSION"
                else -> str = "Unknown"
            }
            str += " (" + reason + ")"
            return str
        }

        /**
         * e.g. 256 gives "LICENSED (256)"; unlisted codes give "Unknown (n)".
         */
        private fun describeResponse(response: Int): String {
            var str: String
            when (response) {
                256 -> str = "LICENSED"
                561 -> str = "NOT_LICENSED"
                291 -> str = "RETRY"
                else -> str = "Unknown"
            }
            str += " (" + response + ")"
            return str
        }
    }
}
