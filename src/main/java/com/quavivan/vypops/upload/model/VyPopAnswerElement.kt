/*
 * Gson-mapped answer payload with a displayed id and an upload id; values default to a single
 * "none" entry.
 */
package com.quavivan.vypops.upload.model

import com.google.gson.annotations.SerializedName

data class VyPopAnswerElement(

    @SerializedName("displayed")
    val displayedId: Int,

    @SerializedName("upload_id")
    val uploadId: String,

    @SerializedName("values")
    val values: List<String> = listOf("none")
)
