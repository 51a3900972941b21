/*
 * A Gson request model. Each field is written under its snake_case key, and every field carries
 * @Expose, so a Gson limited to exposed fields still writes all nine. copyFrom fills the request
 * from a Consumer before it is sent.
 */
package com.quavivan.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The body of POST v1/consumers and v1/oauth_sign_in: what a new account is made from.
 */
class ConsumerRegRequest {
    /**
     * Every field starts null, and Gson's default settings leave null fields out of the JSON, so
     * unset parts are absent from the body.
     */
    @Expose @SerializedName("first_name") var firstName: String? = null
    @Expose @SerializedName("last_name") var lastName: String? = null
    @Expose @SerializedName("email") var email: String? = null
    @Expose @SerializedName("password") var password: String? = null
    @Expose @SerializedName("birthday") var birthday: String? = null
    @Expose @SerializedName("demographics") var demographics: Demographics? = null
    @Expose @SerializedName("locale") var locale: Locale? = null
    @Expose @SerializedName("oauth_data") var oauthData: OAuthData? = null
    @Expose @SerializedName("firebase_token") var firebaseToken: String? = null

    /**
     * Overwrites all nine fields, nulls included, so a value set on this request earlier is
     * cleared wherever the consumer has none.
     */
    fun copyFrom(consumer: Consumer) {
        firstName = consumer.firstName
        lastName = consumer.lastName
        email = consumer.email
        password = consumer.password
        birthday = consumer.birthday
        demographics = consumer.demographics
        locale = consumer.locale
        oauthData = consumer.oauthData
        firebaseToken = consumer.firebaseToken
    }
}
