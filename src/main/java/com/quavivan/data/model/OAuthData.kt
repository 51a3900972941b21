/*
 * Wraps optional Facebook login data under the JSON key "facebook"; null means none is attached.
 */
package com.quavivan.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OAuthData(
    @Expose
    @SerializedName("facebook")
    var facebook: FacebookData? = null
)
