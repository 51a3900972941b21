/*
 * Gson maps the JSON fields upload_id and upload_url here; either stays null when missing.
 */
package com.quavivan.vypops.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoUploadUrlResponse(
    @Expose
    @SerializedName("upload_id")
    var id: String? = null,

    @Expose
    @SerializedName("upload_url")
    var url: String? = null
)
