package app.api

import com.quavivan.data.model.Publication
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import io.reactivex.Single

/**
 * Requests for the list of publications, authenticated with the consumer's authentication token.
 */
interface PublicationApi {

    /**
     * Fetches the list of publications.
     */
    @GET("v1/publications")
    @Headers("Content-Type: application/json")
    fun getPublications(
        @Header("authentication-token") authToken: String
    ): Single<List<Publication>>

}
