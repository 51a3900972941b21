/*
 * Starts a Remote Config fetch-and-activate through the wrapper, logging success or recording the
 * failure to Crashlytics, and reads one boolean key.
 */
package com.quavivan.featureflag.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import remoteconfig.FirebaseRemoteConfigWrapper

class RemoteConfigFetcher(
    private val firebaseRemoteConfigWrapper: FirebaseRemoteConfigWrapper,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {

    /**
     * Fetches and activates the latest firebase remote config, reporting the outcome to Crashlytics.
     */
    fun fetchAndActivate() {
        firebaseRemoteConfigWrapper.fetchAndActivate(
            {
                firebaseCrashlytics.log("Successfully fetched and activated Remote Config")
            },
            { exception ->
                firebaseCrashlytics.recordException(exception)
            }
        )
    }

    /**
     * Nothing is cached here, so each call gives the wrapper's current value.
     */
    fun hasBespokeAudiences(): Boolean {
        return firebaseRemoteConfigWrapper.getBoolean("bespokeAudiences")
    }
}
