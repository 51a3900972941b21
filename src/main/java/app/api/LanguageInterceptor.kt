/*
 * Adds the default locale's language and region to each request, both as one language-region tag
 * and as two separate headers. Locale.getDefault() is read on every call, so a locale change
 * applies to the next request.
 */
package app.api

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that sends the default device locale as Accept-Language (language-region) and the language and region
 * as separate headers.
 */
class LanguageInterceptor : Interceptor {
    @Suppress("TooGenericExceptionCaught")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", languageTag)
                .header("VYPR-language", language2)
                .header("VYPR-region", region)
                .build()
        )
    } catch (e: Throwable) {
        // Other failures are wrapped so that only IOException leaves the interceptor, as its
        // @Throws declares.
        if (e is IOException) throw e else throw IOException(e)
    }

    private val region: String
        get() = locale.country

    private val locale: Locale
        get() = Locale.getDefault()

    private val language2: String
        get() = locale.language

    /**
     * For example, language en and country US give "en-US".
     */
    private val languageTag: String
        get() = "$language2-$region"
}
