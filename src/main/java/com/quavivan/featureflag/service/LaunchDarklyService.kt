/*
 * Wraps the LaunchDarkly client so that it starts with an anonymous user, later switches to the
 * signed-in consumer, and works out the publications API domain from a string flag, which it saves
 * to prefs. The initialised flag and the last domain live in the companion object, so every
 * instance shares them. initialiseLdClient must run first; until then updatePublicationsApiUrl
 * returns and stores the default domain. The flag listener and resetLdContext both refresh the
 * domain through updatePublicationsApiUrl.
 */
package com.quavivan.featureflag.service

import android.app.Application
import android.util.Log
import com.launchdarkly.sdk.ContextBuilder
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.quavivan.AppConfig
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import app.logging.AppLog

class LaunchDarklyService(
    private val application: Application,
    private val dataManager: DataManager,
    private val prefsHelper: PrefsHelper
) {

    /**
     * Used only by initialiseLdClient, so flag reads before resetLdContext are evaluated for this
     * shared anonymous key, which carries no email attribute.
     */
    private fun createAnonymousContext(): ContextBuilder {
        return LDContext
            .builder("anonymous")
            .kind("user")
            .anonymous(true)
    }

    /**
     * Suspends on the consumer lookup and returns an unbuilt builder, so resetLdContext builds it.
     * A null email becomes an empty string attribute.
     */
    suspend fun getContext(): ContextBuilder {
        val consumer = dataManager.getConsumer()
        return LDContext
            .builder(consumer.id.toString())
            .set("email", consumer.email ?: "")
    }

    fun initialiseLdClient() {
        val config = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
            .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
            .build()

        val context = createAnonymousContext().build()
        // The last argument is the start wait in seconds, so zero returns without waiting for flag
        // values.
        LDClient.init(
            application,
            config,
            context,
            0
        )
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "initialiseLdClient: client initialised, email: ${context.getValue("email")}")
        }
        // Set only after init, so updatePublicationsApiUrl reads the flag only once the client
        // exists.
        clientInitialised = true
    }

    /**
     * Needs initialiseLdClient to have run first. Any flagKey only chooses the trigger, because
     * updatePublicationsApiUrl always reads the fixed domain key.
     */
    fun registerDomainFlagListener(flagKey: String = "middleware-routing-domain-android") {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "registerDomainFlagListener: called")
        }
        LDClient.get().registerFeatureFlagListener(flagKey) {
            updatePublicationsApiUrl()
        }
    }

    suspend fun resetLdContext() {
        // Outside the try block, so a failing consumer lookup reaches the caller instead of being
        // logged.
        val context = getContext()
        try {
            val contextFinal = context.build()
            val ldClient = LDClient.get() ?: return
            ldClient.identify(contextFinal)
            // Re-reads the domain for the newly identified consumer.
            updatePublicationsApiUrl()
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "resetLdContext: context reset, email: ${contextFinal.getValue("email")}")
            }
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, null, "Error while setting new context: ${e.message}")
            }
        }
    }

    /*
    Will return the default API domain if the client is not initialised
     */
    fun updatePublicationsApiUrl(): String {
        // Falls back to the literal host when AppConfig.API_HOST is null.
        val defaultUrl = AppConfig.API_HOST ?: "publications-test.example"
        if (clientInitialised) {
            publicationsApiUrl = LDClient.get().stringVariation(
                "middleware-routing-domain-android",
                defaultUrl
            )
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(
                    Log.DEBUG,
                    null,
                    null,
                    "updatePublicationsApiUrl: publications domain updated. new domain = $publicationsApiUrl"
                )
            }
            prefsHelper.setPublicationsUrl(publicationsApiUrl ?: defaultUrl)
            // The flag default covers a missing value, and the null checks cover the nullable
            // shared field.
            return publicationsApiUrl ?: defaultUrl
        } else {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, null, "updatePublicationsApiUrl: client not initialised")
            }
        }

        // Reached only when the client is not initialised, so prefs are overwritten with the
        // default.
        prefsHelper.setPublicationsUrl(defaultUrl)
        return defaultUrl
    }

    companion object {
        /**
         * Starts as AppConfig.API_HOST and is overwritten each time the flag is read while
         * initialised.
         */
        private var publicationsApiUrl: String? = AppConfig.API_HOST

        private var clientInitialised = false
    }
}
