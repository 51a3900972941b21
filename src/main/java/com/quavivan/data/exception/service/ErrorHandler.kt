/*
 * Turns an HTTP error response into an HttpError that carries the original throwable and the
 * status code. The body is read once as text. If reading fails or there is no body, the
 * exception's message is used, or a generic message with the status code. Otherwise the raw body
 * text becomes the message.
 */
package com.quavivan.data.exception.service

import android.util.Log
import com.google.gson.GsonBuilder
import com.quavivan.exception.HttpError
import com.quavivan.util.logger.Logger
import dto.ErrorBody
import okhttp3.ResponseBody

object ErrorHandler {
    private val gson by lazy { GsonBuilder().create() }

    private fun unknownErrorMessage(statusCode: Int): String =
        "Unknown error, statusCode: $statusCode"

    fun toHttpError(
        errorBody: ResponseBody?,
        statusCode: Int,
        original: Throwable
    ): HttpError {
        val errorBodyString: String = try {
            // OkHttp's string() consumes the body, so it can only be read this once.
            val s = errorBody?.string()
            s ?: throw NullPointerException("Body is null")
        } catch (e: Exception) {
            if (Logger.isLoggable(Log.WARN, null)) {
                Logger.log(Log.WARN, null, e, "Error getting body content")
            }
            // For example, a null body gives the message "Body is null", while an exception
            // without a message for status 500 gives "Unknown error, statusCode: 500".
            return HttpError(original, statusCode, e.message ?: unknownErrorMessage(statusCode))
        }

        return try {
            gson.fromJson(errorBodyString, ErrorBody::class.java)
            // The parsed body is not used; the raw text is always returned below
            throw NullPointerException()
        } catch (e: Exception) {
            if (Logger.isLoggable(Log.WARN, null)) {
                Logger.log(
                    Log.WARN,
                    null,
                    null,
                    "Error parsing json error body, treating this as text: $errorBodyString error: ${e.message}"
                )
            }
            HttpError(
                original,
                statusCode,
                errorBodyString
            )
        }
    }
}
