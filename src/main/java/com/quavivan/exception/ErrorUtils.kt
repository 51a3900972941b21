/*
 * Classifies throwables from network and login code as connectivity failures, unauthorized,
 * needing re-login, retryable or unprocessable, and maps them to a string resource for the user.
 * Status-code checks use getHttpStatusCode, which searches the cause chain through findCauseOfType
 * for several HTTP exception types. Connectivity checks look only at the throwable itself, or at
 * the cause of a RetrofitException. The ErrorUtils object exposes several checks as static methods
 * for Java callers.
 */
package com.quavivan.exception

import android.util.Log
import com.quavivan.R
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import app.logging.AppLog
import retrofit2.HttpException

/** Convert errors into readable strings. */
fun errorMessageFor(throwable: Throwable?): Int = when {
    // The first matching branch wins, so connectivity is tested before the credential, token and
    // PayPal checks; null and anything unmatched fall to the generic message.
    throwable == null -> R.string.general_error
    isConnectivityError(throwable) -> R.string.connection_error_dialog_message
    throwable.isBadCredentials() -> R.string.error_bad_credentials
    throwable.isNoToken() -> R.string.error_login_problem
    throwable.isPaypalAddressTaken() -> R.string.paypal_taken_error
    else -> R.string.general_error
}

/**
 * Returns this throwable or the nearest cause whose class is exactly matchingExceptionClass;
 * subclasses do not match because classes are compared with ==, and null means nothing in the
 * chain matched.
 */
fun Throwable.findCauseOfType(matchingExceptionClass: Class<*>): Throwable? {
    // If the class we're looking for is the top level exception we return it
    if (javaClass == matchingExceptionClass) {
        return this
    }

    var currentCause = cause
    // If an exception class matches the exception
    while (currentCause != null) {
        if (currentCause.javaClass == matchingExceptionClass) {
            return currentCause
        }
        currentCause = currentCause.cause
    }
    return null
}

// Finds an HTTP status code in the exception or its causes.
private fun getHttpStatusCode(throwable: Throwable): Int? {
    val cause = throwable.findCauseOfType(HttpException::class.java) as? HttpException
    var responseCode: Int? = cause?.code()
    if (responseCode != null) {
        return responseCode
    }

    val cause3 = throwable.findCauseOfType(HttpError::class.java) as? HttpError
    responseCode = cause3?.statusCode
    if (responseCode != null) {
        return responseCode
    }

    val cause4 = throwable.findCauseOfType(RetrofitException::class.java) as? RetrofitException
    // Unlike the other branches, a RetrofitException ends the search even when it has no response,
    // so null is returned without reaching the rxjava2 HttpException check.
    if (cause4 != null) {
        return cause4.response?.code()
    }

    val cause5 = throwable.findCauseOfType(
        retrofit2.adapter.rxjava2.HttpException::class.java
    ) as? retrofit2.adapter.rxjava2.HttpException
    responseCode = cause5?.code()
    if (responseCode != null) {
        return responseCode
    }

    return null
}

fun Throwable.isUnauthorized(): Boolean {
    // Bad credentials are not treated as unauthorized.
    if (this is BadLoginCredentials) {
        return false
    }
    val responseCode: Int? = getHttpStatusCode(this)
    if (responseCode != null) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "Got error with code:" + responseCode)
        }
        // Response code 401 is unauthorized.
        if (responseCode == 401) {
            return true
        }
    }
    // Without a 401 only an AuthFailedException counts, so one wrapping an HttpError with status
    // 500 returns true, while a bare HttpError with 403 returns false.
    return if (this is AuthFailedException) true else false
}

fun Throwable.isBadCredentials(): Boolean = this is BadLoginCredentials
fun Throwable.isCancellation(): Boolean = this is CancellationException

/**
 * Only a RetrofitException has its cause examined, recursively; one whose cause is not a
 * connectivity error returns false whatever its response code.
 */
fun isConnectivityError(throwable: Throwable?): Boolean {
    try {
        AppLog.logMessage("Checking " + throwable + " for isConnectivityError")
        when {
            throwable == null -> return false

            throwable is RetrofitException -> {
                val cause = throwable.cause
                if (cause != null && isConnectivityError(cause)) return true

                val responseCode = throwable.response?.code()
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, null, "Got error with code " + responseCode)
                }
                return false
            }

            throwable is UnknownHostException -> {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, null, "Got unknown host exception")
                }
                return true
            }

            throwable is SocketTimeoutException -> {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, null, "Socket timed out")
                }
                return true
            }

            throwable is SocketException -> {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, throwable, "Socket error")
                }
                return true
            }

            throwable is ConnectionFailure -> {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, throwable, "ConnectionFailure")
                }
                return true
            }

            throwable is SSLHandshakeException -> {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, throwable, "SSLHandshakeException")
                }
                return true
            }

            else -> return false
        }
    } catch (e: Exception) {
        // Any exception thrown while inspecting or logging is swallowed and reported as not a
        // connectivity error.
        if (AppLog.isLoggable(Log.ASSERT, null)) {
            AppLog.log(Log.ASSERT, null, e, "Error parsing connect error: " + e.message)
        }
        return false
    }
}

fun Throwable.isRetryable(): Boolean {
    // Connectivity errors are reported as not retryable; anything else is retryable unless it
    // needs a fresh login, so a NoTokenException gives false and a bare HttpError with status 500
    // gives true.
    return if (isConnectivityError(this)) {
        false
    } else {
        !requiresReLogin()
    }
}

fun Throwable.requiresReLogin(): Boolean {
    // isUnauthorized returns false for BadLoginCredentials, so that type is listed here separately
    // to still force a re-login.
    return isUnauthorized() || this is NoTokenException || this is BadLoginCredentials
}

fun Throwable.isNoToken(): Boolean = this is NoTokenException

fun Throwable.isPaypalAddressTaken(): Boolean {
    return this is HttpError && message == "Demographics paypal address already taken"
}

fun Throwable.isUnprocessable(): Boolean {
    val responseCode: Int? = getHttpStatusCode(this)
    if (responseCode != null) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "Got error with code:" + responseCode)
        }
        // True only when the first status found in the cause chain is 422; no status at all gives
        // false.
        return responseCode == 422
    }
    return false
}

/** The checks above under the object name their Kotlin and Java callers use. */
object ErrorUtils {
    /**
     * The package-qualified name is needed because the unqualified name inside this object would
     * resolve to this member and recurse forever.
     */
    @JvmStatic fun isConnectivityError(throwable: Throwable?) = com.quavivan.exception.isConnectivityError(throwable)
    @JvmStatic fun requiresReLogin(throwable: Throwable) = throwable.requiresReLogin()
    @JvmStatic fun isCancellation(throwable: Throwable) = throwable.isCancellation()
    @JvmStatic fun isUnauthorized(throwable: Throwable) = throwable.isUnauthorized()
    @JvmStatic fun isRetryable(throwable: Throwable) = throwable.isRetryable()
    @JvmStatic fun errorMessageFor(throwable: Throwable?) = com.quavivan.exception.errorMessageFor(throwable)
}
