/*
 * An OkHttp interceptor made through its Builder, which stays off unless enabled(true) is called.
 * When on, it logs the method and URL before each call, and the status code, URL and elapsed
 * milliseconds after it.
 */
package httplog

import app.logging.AppLog
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request and its answer (code, time taken) when enabled. */
class LoggingInterceptor private constructor(private val enabled: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) return chain.proceed(request)
        val start = System.nanoTime()
        AppLog.debug("--> %s %s", request.method, request.url)
        val response = chain.proceed(request)
        // The nanoTime difference divided by 1,000,000 gives milliseconds: 250,000,000 ns logs as
        // 250 ms. If proceed throws, no answer line is logged.
        AppLog.debug("<-- %s %s (%d ms)", response.code, request.url, (System.nanoTime() - start) / 1_000_000)
        return response
    }

    class Builder {
        private var enabled = false

        fun enabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build() = LoggingInterceptor(enabled)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
