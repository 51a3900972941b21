/*
 * Holds a consumer profile that Gson maps to and from snake_case JSON keys. Every field is mutable
 * and has a default, so an empty instance can be built. Helpers update the nested Demographics in
 * place and derive status: an id equal to the zero default marks a new consumer. A profile counts
 * as complete only when gender, paypal and postcode are all non-blank.
 */
package com.quavivan.data.model

import android.util.Log
import com.quavivan.util.AppUtils
import app.logging.AppLog
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a consumer's data and profile.
 */
data class Consumer(
        @Expose
        @SerializedName("id")
        var id: Int = DEFAULT_ID,

        @Expose
        @SerializedName("first_name")
        var firstName: String? = null,

        @Expose
        @SerializedName("last_name")
        var lastName: String? = null,

        @Expose
        @SerializedName("birthday")
        var birthday: String? = null,

        @Expose
        @SerializedName("email")
        var email: String? = null,

        @Expose
        @SerializedName("terms_and_conditions_url")
        var termsUrl: String? = null,

        @Expose
        @SerializedName("total_points")
        var points: Int = 0,

        @Expose
        @SerializedName("demographics")
        var demographics: Demographics = Demographics(),

        @Expose
        @SerializedName("locale")
        var locale: Locale? = null,

        @Expose
        @SerializedName("verified_at")
        var verifiedAt: String? = null,

        @Expose
        @SerializedName("verification_sent_at")
        var verificationSentDate: String? = null,

        @Expose
        @SerializedName("verification_requested")
        var verificationRequested: Boolean = false,

        @Expose
        @SerializedName("verification_optional")
        var verificationOptional: Boolean = false,

        @Expose
        @SerializedName("oauth_data")
        var oauthData: OAuthData? = null,

        @Expose
        @SerializedName("firebase_token")
        var firebaseToken: String? = null,

        @Expose
        @SerializedName("password")
        var password: String? = null,

        @Expose
        @SerializedName("analytics_id")
        var analyticsId: String? = null
) {
    companion object {
        fun createEmpty() = Consumer()
    }

    fun incrementDemographicsCount() {
        // Mutates the Demographics object in place, so any copy() of this Consumer shares it and
        // sees the change too.
        demographics.screenshotsTaken = demographics.screenshotsTaken + 1
    }

    fun markDemographicsAccepted() {
        demographics.isTermsAgreed = true
    }

    fun isVerificationSent(): Boolean {
        return verificationSentDate != null
    }

    // Splits ids with isPersisted: id 0 is new, 5 is persisted, and a negative id is neither.
    fun isNew(): Boolean = id == DEFAULT_ID

    fun isProfileComplete(): Boolean {
        return isProfileValid()
    }

    fun isProfileValid(): Boolean {
        // Checks stop at the first missing field and log a warning, so a profile lacking both
        // gender and postcode reports only the gender.
        if (!AppUtils.isNotNullOrBlank(demographics.gender)) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "No Gender!")
            }
            return false
        }

        if (demographics.paypal.isNullOrBlank()) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "No paypal!")
            }
            return false
        }

        if (demographics.postcode.isNullOrBlank()) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "No postcode!")
            }
            return false
        }
        return true
    }

    val isPersisted: Boolean
        get() = id > DEFAULT_ID

    val isDemographicsEnabled: Boolean
        get() = demographics.isTermsAgreed ?: false
}

/**
 * Default id for a Consumer built without one; isNew and isPersisted compare against it.
 */
private const val DEFAULT_ID = 0
