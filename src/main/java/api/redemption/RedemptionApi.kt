/*
 * Retrofit interface for the redemptions endpoint. The GET returns the list wrapped in a Response,
 * so callers can check the HTTP status. The POST sends a JSON body and reports completion through
 * a Completable. Both calls pass the token in the authentication-token header.
 */
package api.redemption

import app.redemption.Redemption
import com.google.gson.JsonElement
import io.reactivex.Completable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RedemptionApi {
    @GET("v1/redemptions")
    @Headers("Content-Type: application/json")
    suspend fun getRedemptions(@Header("authentication-token") authToken: String): Response<List<Redemption>>

    @POST("v1/redemptions")
    fun redeem(@Header("authentication-token") authToken: String, @Body json: JsonElement): Completable
}
