package com.quavivan.util.logger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A log tree that forwards every log line to Crashlytics as a breadcrumb and records
 * logs above ERROR priority as non-fatal exceptions.
 *
 * All Crashlytics interactions are wrapped so that a failing Crashlytics call is only
 * logged and never thrown.
 */
class CrashlyticsTree(minPriority: Int) : PriorityTree(minPriority) {

    override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) {
        withCrashlytics {
            // A null tag prints as empty and a null message as "null", giving e.g. "W/:null".
            c("${levelName(priority)}/${tag.orEmpty()}:$message")
            // ERROR itself is 6, so only ASSERT (7) or higher is recorded; ERROR lines stay
            // breadcrumbs only.
            if (priority > Log.ERROR) {
                recordException(Exception(message, t))
            }
        }
    }

    /**
     * Unknown priorities keep their number, so 9 gives "X-9".
     */
    private fun levelName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "WTF"
        else -> "X-$priority"
    }

    companion object {
        /**
         * Sets the Crashlytics user identifier and the consumerId custom key.
         */
        fun logUserId(value: String?) {
            withCrashlytics {
                g(value.orEmpty())
                setCustomKey("consumerId", value.orEmpty())
            }
        }

        fun withCrashlytics(
            action: FirebaseCrashlytics.() -> Unit
        ) {
            // Failures from getInstance are caught too, not only those thrown by action.
            runCatching {
                action(FirebaseCrashlytics.getInstance())
            }.onFailure { t ->
                Log.w("CrashlyticsTree", "Crashlytics function failed: ${t.message}", t)
            }
        }
    }
}
