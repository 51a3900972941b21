package com.quavivan.extension

import com.quavivan.exception.AuthFailedException
import com.quavivan.exception.ConnectionFailure
import com.quavivan.exception.isConnectivityError
import java.io.IOException
import app.network.error.HttpErrorFactory
import retrofit2.HttpException
import retrofit2.Response

/**
 * Throws an exception if the response is not successful to indicate
 * error handling should be triggered higher up.
 */
fun Response<*>.ensureSuccessful() {
    // The body is discarded; only the throw on failure matters.
    getBodyOrThrow()
}

fun Response<*>.toApiException(): Exception {
    val httpException = HttpException(this)
    val responseCode = code()

    return when {
        isConnectivityError(httpException) -> ConnectionFailure(
            ex = httpException,
            msg = httpException.message
        )
        // A 401 becomes AuthFailedException, which isUnauthorized treats as unauthorized; other
        // codes go to HttpErrorFactory.
        responseCode == 401 -> AuthFailedException(
            ex = httpException,
            msg = httpException.message
        )
        else -> HttpErrorFactory.toHttpError(
            body = errorBody(),
            statusCode = responseCode,
            original = httpException
        )
    }
}

fun Response<*>.getBodyOrThrow(): Any? {
    // Any 2xx counts as success, and the body returned may be null.
    return if (isSuccessful) {
        body()
    } else {
        throw toApiException()
    }
}

/**
 * Throws an exception if the response is not successful to indicate
 * error handling should be triggered higher up.
 *
 * If it is successful, the body should not be null and will be returned.
 */
fun Response<*>.getNonNullBody(): Any {
    val nullableBody = getBodyOrThrow()
    // A successful response without a body, such as a 204, becomes an IOException.
    return nullableBody ?: throw IOException("Response is empty")
}
