/*
 * Holds a user's demographic details and Android install and signing values, each mapped by Gson
 * to the snake_case JSON key in its annotation.
 */
package com.quavivan.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-arg constructor, so Gson can build
 * an instance and keys missing from the JSON keep these defaults: null, zero or false.
 */
data class Demographics(
    @Expose
    @SerializedName("gender")
    var gender: String? = null,

    @Expose
    @SerializedName("paypal")
    var paypal: String? = null,

    @Expose
    @SerializedName("postcode")
    var postcode: String? = null,

    @Expose
    @SerializedName("screenshots_taken")
    var screenshotsTaken: Int = 0,

    @Expose
    @SerializedName("android_installation_id")
    var installationId: String? = null,

    @Expose
    @SerializedName("android_signature")
    var signature: String? = null,

    @Expose
    @SerializedName("android_signing_data")
    var signingData: String? = null,

    @Expose
    @SerializedName("has_agreed_to_terms_and_conditions")
    var isTermsAgreed: Boolean? = null,

    @Expose
    @SerializedName("verification_backfill_skipped")
    var verificationSkipped: Boolean = false
)
