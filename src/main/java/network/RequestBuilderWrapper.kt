package network

import okhttp3.Request

/** Makes the OkHttp request builders of the uploads. */
class RequestBuilderWrapper {
    fun newRequestBuilder(): Request.Builder = Request.Builder()
}
