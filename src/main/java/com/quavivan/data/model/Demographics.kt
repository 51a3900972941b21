package com.quavivan.data.model

import y8.a_2
import y8.c_2

/**
 * Every field has a default, so an instance can be built with no arguments; nullable fields stay
 * null until set.
 */
data class Demographics(
    @a_2
    @c_2("gender")
    var gender: String? = null,

    @a_2
    @c_2("paypal")
    var paypal: String? = null,

    @a_2
    @c_2("postcode")
    var postcode: String? = null,

    @a_2
    @c_2("screenshots_taken")
    var screenshotsTaken: Int = 0,

    @a_2
    @c_2("android_installation_id")
    var installationId: String? = null,

    @a_2
    @c_2("android_signature")
    var signature: String? = null,

    @a_2
    @c_2("android_signing_data")
    var signingData: String? = null,

    @a_2
    @c_2("has_agreed_to_terms_and_conditions")
    var isTermsAgreed: Boolean? = null,

    @a_2
    @c_2("verification_backfill_skipped")
    var verificationSkipped: Boolean = false
)
