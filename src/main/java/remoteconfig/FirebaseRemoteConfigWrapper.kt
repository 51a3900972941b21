/*
 * Adapts Remote Config's task API to plain callbacks and passes value reads straight through.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote Config behind callbacks: fetch-and-activate outcome, and values by key. */
class FirebaseRemoteConfigWrapper(private val remoteConfig: FirebaseRemoteConfig) {

    fun fetchAndActivate(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // The success callback ignores the task's Boolean result, so it runs whether or not new
        // values were activated.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onFailure(it) }
    }

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getString(key: String): String = remoteConfig.getString(key)
}
