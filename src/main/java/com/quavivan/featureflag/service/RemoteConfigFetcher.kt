package com.quavivan.featureflag.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import xa.RemoteConfigWrapper

class RemoteConfigFetcher(
    private val firebaseRemoteConfigWrapper: RemoteConfigWrapper,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {

    /**
     * Fetches and activates the latest firebase remote config, reporting the outcome to Crashlytics.
     */
    fun fetchAndActivate() {
        // Neither callback rethrows, so callers get no success or failure signal; the outcome
        // reaches Crashlytics only.
        firebaseRemoteConfigWrapper.fetchAndActivate(
            {
                firebaseCrashlytics.c("Successfully fetched and activated Remote Config")
            },
            { exception ->
                firebaseCrashlytics.d(exception)
            }
        )
    }

    fun hasBespokeAudiences(): Boolean {
        return firebaseRemoteConfigWrapper.getBoolean("bespokeAudiences")
    }
}
