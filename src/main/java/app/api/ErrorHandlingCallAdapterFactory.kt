package app.api

import android.util.Log
import com.quavivan.exception.RetrofitException
import java.io.IOException
import java.lang.reflect.Type
import app.logging.AppLog
import app.network.error.HttpErrorFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Wraps the adapters of [RxJava2CallAdapterFactory] so that errors of the adapted calls are converted before they
 * reach the caller.
 */
class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    private val rxAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Throwing instead of returning null keeps Retrofit from trying any later factory for this
     * return type.
     */
    @Suppress("TooGenericExceptionThrown")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Deep down, RxJava2CallAdapterFactory can return null
        val adapter = rxAdapterFactory[returnType, annotations, retrofit]
            ?: throw IllegalStateException("RxJava2CallAdapterFactory returned null for $returnType")

        // Unchecked cast; the wrapper only hands calls and results between Retrofit and the
        // delegate.
        @Suppress("UNCHECKED_CAST")
        val rxCallAdapter = adapter as CallAdapter<Any, Any>
        return ErrorHandlingCallAdapter(rxCallAdapter)
    }

    /**
     * CallAdapter that delegates to the RxJava adapter and converts the errors of its results.
     *
     * @param delegate [original CallAdapter]
     *
     */
    class ErrorHandlingCallAdapter constructor(
        private val delegate: CallAdapter<Any, Any>,
    ) : CallAdapter<Any, Any> {

        /**
         * Returns the type of response expected from a call. This implementation simply delegates to the
         * underlying [delegate] instance.
         */
        override fun responseType(): Type {
            // Unchanged, so the body converter is chosen exactly as it would be without this
            // wrapper.
            return delegate.responseType()
        }

        /**
         * Converts a [Throwable] into an appropriate error type based on the given [original] throwable. If the
         * [original] is an [HttpException], its error body, status code and the original are handed to
         * [HttpErrorFactory]; a missing response gives an [IOException]. If the [original] is an [IOException], a
         * [RetrofitException.networkError] is generated. For all other cases, a [RetrofitException.unexpectedError]
         * is constructed with the original throwable.
         *
         * @param original The original [Throwable] to be converted.
         * @return A new [Throwable] of an appropriate error type.
         */
        private fun convertThrowable(original: Throwable): Throwable {
            // Guarded so the message is only built when INFO logging is on.
            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(Log.INFO, null, null, "convertThrowable(original:$original)")
            }

            return when (original) {
                is HttpException -> {
                    // An HttpException with no response becomes a plain IOException, not a network
                    // error.
                    val response = original.response() ?: return IOException("Response is missing")
                    val responseBody: ResponseBody? = response.errorBody()
                    val status: Int = response.code()

                    // Read only for the log line below.
                    val url = response.raw().request.url.toString()
                    if (AppLog.isLoggable(Log.INFO, null)) {
                        AppLog.log(Log.INFO, null, null, "convertThrowable: status: $status, url: $url")
                    }
                    // The error body may be null and is passed as is, with the status and the
                    // original exception.
                    HttpErrorFactory.toHttpError(responseBody, status, original)
                }
                is IOException -> RetrofitException.networkError(original)
                else -> RetrofitException.unexpectedError(original)
            }
        }

        /**
         * Adapt the given call to a converted object by
         * delegating it to the delegate. Errors of the supported Rx result types are replaced
         * with the result of [convertThrowable]; other results are returned unchanged.
         *
         * @param call The call to adapt.
         * @return The adapted object.
         */
        override fun adapt(call: Call<Any>): Any {
            // The delegate builds the Rx result; only its error path is replaced, and values pass
            // through unchanged.
            val requestType = delegate.adapt(call)
            // Result types not listed below are returned as the delegate built them, so their
            // errors are not converted.
            @Suppress("MaxLineLength")
            return when (requestType) {
                is Single<*> -> requestType.onErrorResumeNext { original: Throwable ->
                    Single.error(convertThrowable(original))
                }

                is Completable -> requestType.onErrorResumeNext { original: Throwable ->
                    Completable.error(convertThrowable(original))
                }

                is Observable<*> -> requestType.onErrorResumeNext { original: Throwable ->
                    Observable.error(convertThrowable(original))
                }

                is Maybe<*> -> requestType.onErrorResumeNext { original: Throwable ->
                    Maybe.error(convertThrowable(original))
                }

                else -> requestType
            }
        }
    }

    companion object {
        /**
         * Creates a new factory.
         */
        fun create() = ErrorHandlingCallAdapterFactory()
    }
}
