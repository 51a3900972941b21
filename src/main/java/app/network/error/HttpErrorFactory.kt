package app.network.error

import android.util.Log
import app.logging.AppLog
import app.network.model.ErrorBody
import com.google.gson.GsonBuilder
import com.quavivan.exception.HttpError
import okhttp3.ResponseBody

object HttpErrorFactory {

    /**
     * Lazily created Gson instance, used for parsing error bodies.
     */
    private val gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Processes a [ResponseBody] to extract a meaningful error message or object.
     *
     * - Reads the raw error body content as a string.
     * - Attempts to parse the body as [ErrorBody]; the raw body is then used as the error message.
     * - If the body is null or unreadable, returns a fallback [HttpError] with a generated status message.
     *
     * @param body the raw [ResponseBody] from a HTTP response (may be null)
     * @param statusCode the HTTP status code of the response
     * @param original the original exception thrown during the network call
     * @return a [HttpError] containing as much information as could be extracted
     */
    fun toHttpError(body: ResponseBody?, statusCode: Int, original: Throwable): HttpError {
        val errorBodyText = try {
            // A null body is turned into an exception so null and unreadable bodies share the same
            // fallback. string() consumes the body, so it can be read only once.
            body?.string() ?: throw NullPointerException("Body is null")
        } catch (exception: Exception) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, exception, "Error getting body content")
            }
            return HttpError(
                ex = original,
                statusCode = statusCode,
                msg = exception.message ?: unknownStatusMessage(statusCode = statusCode),
            )
        }

        return try {
            gson.fromJson(errorBodyText, ErrorBody::class.java)
            // A successful parse keeps the raw body text as the message.
            HttpError(
                ex = original,
                statusCode = statusCode,
                msg = errorBodyText,
            )
        } catch (exception: Exception) {
            // The guard skips building the interpolated message, which includes the whole body
            // text, when WARN logging is off.
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(
                    Log.WARN,
                    null,
                    null,
                    "Error parsing json error body, treating this as text: $errorBodyText error: ${exception.message}",
                )
            }
            // The raw body text becomes the message even when it is empty.
            HttpError(
                ex = original,
                statusCode = statusCode,
                msg = errorBodyText,
            )
        }
    }

    /**
     * Default fallback message for unknown/generic errors.
     *
     * @param statusCode the HTTP status code
     * @return a human-readable message including the status code
     */
    private fun unknownStatusMessage(statusCode: Int): String {
        // For example, status 503 gives "Unknown error, statusCode: 503".
        return "Unknown error, statusCode: $statusCode"
    }
}
