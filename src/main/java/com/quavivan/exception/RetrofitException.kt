package com.quavivan.exception

import java.io.IOException
import retrofit2.Response

/** A failed call that got no HTTP error: a network failure, or an unexpected error with its response if any. */
class RetrofitException(
    message: String?,
    val response: Response<*>?,
    cause: Throwable?
) : Exception(message, cause) {

    companion object {
        fun networkError(exception: IOException) = RetrofitException(exception.message, null, exception)

        fun unexpectedError(exception: Throwable) = RetrofitException(exception.message, null, exception)
    }
}
