/*
 * Carries a Facebook login's user id, access token and expiry date as JSON fields.
 */
package com.quavivan.data.model

import com.quavivan.util.time.Timestamp
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FacebookData(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("access_token")
    val accessToken: String,
    @Expose
    @SerializedName("expiration_date")
    val expirationDate: Timestamp
) {
    /**
     * Builds the record from a Facebook SDK AccessToken, converting its expiry Date with
     * Timestamp.fromDate.
     */
    constructor(accessToken: com.facebook.AccessToken) : this(
        accessToken.userId,
        accessToken.token,
        Timestamp.fromDate(accessToken.expires)
    )
}
