/*
 * Asks the remote config wrapper to fetch and activate values, writing a Crashlytics log line on
 * success or recording the failure's exception, and reads the bespokeAudiences flag as a Boolean
 * from the same wrapper.
 */
package com.quavivan.featureflag.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import remoteconfig.FirebaseRemoteConfigWrapper

class FeatureFlagService(
    private val firebaseRemoteConfigWrapper: FirebaseRemoteConfigWrapper,
    private val firebaseCrashlytics: FirebaseCrashlytics,
) {

    fun activateRemoteConfig() {
        firebaseRemoteConfigWrapper.fetchAndActivate({
            firebaseCrashlytics.log("Successfully fetched and activated Remote Config")
        }, {
            firebaseCrashlytics.recordException(it)
        })
    }

    fun isBespokeAudiencesEnabled(): Boolean = firebaseRemoteConfigWrapper.getBoolean("bespokeAudiences")

}
