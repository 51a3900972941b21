/*
 * Rewrites every outgoing OkHttp request's host, and usually its path, to the publications URL
 * stored under "PublicationsUrl" in default SharedPreferences. When that key is absent, it uses an
 * address built from AppConfig.host instead. Each intercept call rereads the preference and
 * refreshes the two cached fields before it rebuilds the request URL. Scheme, port and query of
 * the original request are kept.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.quavivan.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(private val context: Context) : Interceptor {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Volatile
    private var cachedHost: String? = null

    @Volatile
    private var cachedPath: String? = null

    // Splits the stored publications URL into the host and path applied to each request.
    private fun updateBaseUrl(newBaseUrl: String?) {
        // An unparsable stored value gives null here and takes the else branch, so the fallback
        // host and path are used.
        val url = newBaseUrl?.toHttpUrlOrNull()
        if (url != null) {
            cachedHost = url.host
            cachedPath = url.encodedPath.takeIf { it != "/" }
        } else {
            val fallbackUrl = "https://${AppConfig.host}/api/v1/publications/".toHttpUrl()
            cachedHost = fallbackUrl.host
            cachedPath = fallbackUrl.encodedPath
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val fallback = "https://${AppConfig.host}/api/v1/publications/"
        val storedUrl = preferences.getString("PublicationsUrl", fallback)
        updateBaseUrl(storedUrl ?: fallback)

        var request = chain.request()
        cachedHost?.let { host ->
            val urlBuilder =
                request.url.newBuilder()
                    .host(host)

            // With a null cachedPath the request's original encoded path is left untouched.
            cachedPath?.let { path ->
                urlBuilder.encodedPath(path)
            }

            val newUrl = urlBuilder.build()

            val getRequest =
                request.newBuilder()
                    .url(newUrl)
                    .build()

            request = getRequest
        }

        return chain.proceed(request)
    }
}
