package app.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Requests for creating an account and signing in.
 */
interface AuthApi {

    /**
     * Creates a consumer account.
     * @param json Data about the consumer.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/consumers")
    fun createConsumer(@Body json: JsonElement): Single<JsonObject>

    /**
     * Signs in with OAuth token data.
     * @param json This object contains the OAuth token information.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/oauth_sign_in")
    fun oauthSignIn(@Body json: JsonElement): Single<JsonObject>

    /**
     * Signs in with credentials.
     * @param json This object contains the authentication credentials.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/sign_in")
    fun signIn(@Body json: JsonElement): Single<JsonObject>
}
