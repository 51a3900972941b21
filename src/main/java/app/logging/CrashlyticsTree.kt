/*
 * Sends log entries to Firebase Crashlytics as breadcrumb lines and records an exception for
 * priorities above ERROR, such as ASSERT. Every Crashlytics call goes through withCrashlytics,
 * which catches any Throwable and writes it to Logcat instead. The companion also sets the user ID
 * and a custom key from a consumer ID.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree(
    maxPriority: Int
) : LogTree(maxPriority) {

    override fun log(
        priority: Int,
        tag: String?,
        message: String?,
        throwable: Throwable?
    ) = withCrashlytics {
        // For example, WARN with a null tag and message "x" logs "W/:x"; a null message appears as
        // "null".
        it.log("${priorityName(priority)}/${tag.orEmpty()}:$message")
        if (priority > Log.ERROR) {
            it.recordException(Exception(message, throwable))
        }
    }

    /**
     * Any priority not listed maps to "X-" plus its number, so 9 gives "X-9".
     */
    private fun priorityName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "WTF"
        else -> "X-$priority"
    }

    companion object {

        private const val CONSUMER_ID = "consumerId"

        private fun applyConsumerId(consumerId: String?, firebase: FirebaseCrashlytics) {
            // A null consumer ID is written as an empty string to both the user ID and the key.
            firebase.setUserId(consumerId.orEmpty())
            firebase.setCustomKey(CONSUMER_ID, consumerId.orEmpty())
        }

        fun setConsumerId(consumerId: String?) = withCrashlytics {
            applyConsumerId(consumerId, it)
        }

        fun withCrashlytics(action: (firebase: FirebaseCrashlytics) -> Unit) {
            try {
                action(FirebaseCrashlytics.getInstance())
            } catch (e: Throwable) {
                Log.w(
                    "CrashlyticsTree",
                    "Crashlytics function failed: ${e.message}",
                    e
                )
            }
        }
    }
}
