package com.quavivan.featureflag.exception

/**
 * Signals that the firebase remote config could not be fetched
 */
class FirebaseRemoteConfigFetchFailed : RuntimeException()
