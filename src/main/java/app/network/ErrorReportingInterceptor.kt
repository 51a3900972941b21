/*
 * Reports each unsuccessful HTTP response to ApiErrorReporter with an endpoint label, status code,
 * parsed error message, normalized path and host, then returns the response. The path is first
 * normalized so that single-publication paths share one key, and that key is then mapped to a
 * label. The error body can be read only once, so it is read into a string, parsed into a message
 * and put back into a fresh body.
 */
package app.network

import com.quavivan.analytics.service.ApiErrorReporter
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class ErrorReportingInterceptor(
    private val errorAnalyticsService: ApiErrorReporter,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val originalPath = request.url.encodedPath
        val normalizedPath = normalizePath(originalPath)
        // The label comes from the normalized path, so /api/v1/publications/42 is looked up as
        // /api/v1/publications/id and reports as "publications".
        val endpoint = normalizePath(originalPath).let { getEndpointFromPath(it) }
        val response =
            runCatching {
                chain.proceed(request)
            }.getOrElse { e ->
                if (e is IOException) {
                    throw e
                } else {
                    throw IOException(e)
                }
            }
        if (!response.isSuccessful) {
            val statusCode = response.code
            // The !! throws NullPointerException if an error response arrives without a body.
            val errorBodyString = response.body!!.string()
            val parsedErrorMessage =
                parseErrorMessage(errorBodyString)
            errorAnalyticsService.reportApiError(
                endpoint,
                statusCode,
                parsedErrorMessage,
                normalizedPath,
                host,
            )
            // The body was consumed above, so it is rebuilt from the read string.
            return response.newBuilder()
                .body(
                    errorBodyString
                        .toByteArray(Charsets.UTF_8)
                        .toResponseBody(response.body?.contentType()),
                ).build()
        }
        return response
    }

    /**
     * Unlisted paths map to "unknown", including /api/v1/publications without a trailing slash.
     */
    private fun getEndpointFromPath(path: String): String =
        when (path) {
            "/api/v1/consumers", "/api/v1/consumers/resend_verification" -> "sign-up"

            "/api/v1/sign_in", "/api/v1/oauth_sign_in" -> "sign-in"

            "/api/v1/consumers/points" -> "points"

            "/api/v1/sign_out" -> "sign-out"

            "/api/v1/consumers/delete_account" -> "account deletion"

            "/api/v1/consumers/associate_with_bespoke_audience" -> "bespoke audience"

            "/api/v1/publications/" -> "publications"

            "/api/v1/responses" -> "steer answer"

            "/api/v1/redemptions" -> "redemption"

            "/api/v1/consumers/me" -> "profile"

            "/api/v1/version/android" -> "version"

            "/api/v1/publications/id" -> "publications"

            else -> "unknown"
        }

    // Collapses single-publication paths into one key so they report under the same endpoint.
    private fun normalizePath(path: String): String =
        when {
            path == "/api/v1/publications" -> path
            // The segment must be non-empty and contain no slash, so /api/v1/publications/ stays
            // as it is while /api/v1/publications/abc becomes the id key.
            path.matches(Regex("^/api/v1/publications/[^/]+$")) -> "/api/v1/publications/id"
            else -> path
        }

    private fun parseErrorMessage(errorBodyString: String): String =
        try {
            when {
                errorBodyString.isBlank() -> "Unknown error"
                // Any body containing "{" is parsed as an object, even one starting with "[":
                // [{"a":1}] fails here and the catch yields "Failed to parse json error: ...".
                errorBodyString.contains("{") -> {
                    val jsonObject = JSONObject(errorBodyString)
                    when {
                        jsonObject.has("error") -> jsonObject.getString("error")
                        // A body such as {"errors":["a","b"]} yields "a, b".
                        jsonObject.has("errors") -> {
                            val errorsJsonArray = jsonObject.getJSONArray("errors")
                            (0 until errorsJsonArray.length()).map { index ->
                                errorsJsonArray.optString(index, "Error: $errorBodyString")
                            }.joinToString(", ")
                        }
                        else -> "Error: $errorBodyString"
                    }
                }
                // This branch is reached only when there is no "{", so ["a","b"] becomes "a, b";
                // plain text such as Not found falls through to "Error: Not found".
                errorBodyString.trim().contains("[") -> {
                    val jsonArray = JSONArray(errorBodyString)
                    (0 until jsonArray.length()).map { index ->
                        jsonArray.optString(index, "Error: $errorBodyString")
                    }.joinToString(", ")
                }
                else -> "Error: $errorBodyString"
            }
        } catch (e: Exception) {
            "Failed to parse json error: ${e.message ?: "Unknown format"}"
        }
}
