/*
 * Sends app events through the AppsFlyer instance passed in. startTracking initializes it and
 * starts it with the held context, and both logging methods then send events through that same
 * instance.
 */
package app.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.quavivan.steer.model.Steer

class AnalyticsTracker(private val context: Context, private var appsFlyerLib: AppsFlyerLib) {

    fun startTracking() {
        appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", null, context)
        appsFlyerLib.start(context)
    }

    fun logEvent(event: String) {
        appsFlyerLib.logEvent(context, event, null)
    }

    fun logSteerAnswered(steer: Steer, numAnswered: Int) {
        val eventParameters = mutableMapOf<String, Any>()
        // The steer type goes into the parameters only when it is non-null, while the answered
        // count is always sent.
        steer.type?.let { eventParameters["af_steer_type"] = it }
        eventParameters["af_count_of_steers"] = numAnswered
        appsFlyerLib.logEvent(context, "af_steer_answered", eventParameters)
    }
}
