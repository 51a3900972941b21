/*
 * Retrofit call that posts a group code, sending the token in a header; only the response status
 * comes back.
 */
package api

import request.GroupCodeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BespokeAudienceApi {
    @POST("v1/consumers/associate_with_bespoke_audience")
    suspend fun submit(@Header("authentication-token") authToken: String, @Body request: GroupCodeRequest): Response<Void>
}
