package app.api

import com.google.gson.JsonElement
import com.quavivan.data.model.Consumer
import com.quavivan.data.model.PointsResponse
import com.quavivan.data.model.Publication
import com.quavivan.data.model.VersionInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Requests related to the signed-in consumer.
 */
interface ConsumerApi {

    /**
     * Fetches the consumer that is signed in.
     * @param authToken Current active token for user
     */
    @GET("v1/consumers/me")
    suspend fun getConsumer(@Header("authentication-token") authToken: String): Consumer

    /**
     * Retrieves the points for the consumer.
     * @param authToken Current active token for user
     */
    @GET("v1/consumers/points")
    suspend fun getPoints(@Header("authentication-token") authToken: String): Response<PointsResponse>

    /**
     * Requests the verification to be sent again.
     * @param authToken Current active token for user
     */
    @POST("v1/consumers/resend_verification")
    suspend fun resendVerification(@Header("authentication-token") authToken: String): Response<Unit>

    /**
     * Delete an authenticated consumer's account
     * @param authToken Current active token for user
     */
    @POST("v1/consumers/delete_account")
    suspend fun deleteAccount(@Header("authentication-token") authToken: String): Response<Unit>

    /**
     * Signs the user out.
     * @param authToken Current active token for user
     */
    @DELETE("v1/sign_out")
    @Headers("Content-Type: application/json")
    suspend fun signOut(
        @Header("authentication-token") authToken: String
    ): Response<Unit>

    /**
     * Updates the consumer details.
     * @param authToken Current active token for user
     * @param consumer Consumer data to send.
     */
    @PATCH("v1/consumers")
    suspend fun updateConsumer(
        @Header("authentication-token") authToken: String,
        @Body consumer: Consumer
    ): Response<Unit>

    /**
     * Gets the details of a publication.
     * @param authToken Current active token for user
     * @param publicationId Publication identifier
     */
    @Headers("Content-Type: application/json")
    @GET("v1/publications/{id}?device_type=android")
    suspend fun getPublication(
        @Header("authentication-token") authToken: String,
        @Path("id") publicationId: Int
    ): Publication

    /**
     * Submits a response.
     *
     * @param authToken Current active token for user
     * @param json The JSON body of the response, loosely typed.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/responses")
    suspend fun submitResponse(
        @Header("authentication-token") authToken: String,
        @Body json: JsonElement
    ): Response<Unit>

    /**
     * Fetches the version info for Android.
     */
    @GET("v1/version/android")
    suspend fun getVersionInfo(): VersionInfo
}
