package com.quavivan.vypops.api

import com.quavivan.vypops.api.response.VideoUploadUrlResponse
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Requests for uploading VyPops videos.
 */
interface VyPopsApi {

    /**
     * Gets a new upload: its id and the URL the video is PUT to.
     * @param authToken Current active token for user
     */
    @GET("v1/vypops/upload_url")
    suspend fun getUploadUrl(@Header("authentication-token") authToken: String): VideoUploadUrlResponse
}
