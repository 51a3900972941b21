/*
 * Gson maps this answer record: device type defaults to "android" and the answer element
 * serializes under the key "0".
 */
package com.quavivan.vypops.upload.model

import com.google.gson.annotations.SerializedName

data class AnswerItem (
        @SerializedName("device_type")
        val deviceType: String = "android",

        @SerializedName("question_id")
        val questionId: Int,

        @SerializedName("0")
        val vyPopAnswerElement: VyPopAnswerElement
    )
