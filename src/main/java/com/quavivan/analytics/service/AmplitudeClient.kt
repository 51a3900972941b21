/*
 * Thin adapter that forwards analytics events, user properties and the user id straight to the
 * Amplitude SDK.
 */
package com.quavivan.analytics.service

import com.amplitude.android.Amplitude
import analytics.AnalyticsEvent

class AmplitudeClient(
    private val amplitude: Amplitude,
) {
    fun trackEvent(event: AnalyticsEvent) {
        // toMutableMap copies the event's properties into a new mutable map for track.
        amplitude.track(event.eventName, event.eventProperties.toMutableMap())
    }

    fun setUserProperties(customUserProperties: Map<String, Any?>) {
        amplitude.identify(customUserProperties)
    }

    fun setUserId(consumerAnalyticId: String) {
        amplitude.setUserId(consumerAnalyticId)
    }
}
