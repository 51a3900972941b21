package api.redemption

import app.redemption.Redemption
import com.google.gson.g_2
import reactive.RxObservable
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
    fun redeem(@Header("authentication-token") authToken: String, @Body json: g_2): RxObservable
}
