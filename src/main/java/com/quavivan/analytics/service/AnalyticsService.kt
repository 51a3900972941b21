/*
 * Wraps AmplitudeClient so events can be sent immediately or after a short delay; the open members
 * let subclasses replace that behaviour.
 */
package com.quavivan.analytics.service

import analytics.AnalyticsEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AnalyticsService(
    private val amplitudeService: AmplitudeClient,
) {
    private fun trackEvent(event: AnalyticsEvent) = amplitudeService.trackEvent(event)

    /**
     * The launch runs in GlobalScope, so it is not bound to any lifecycle. The returned Job lets a
     * caller cancel it during the 200 ms wait, before the event is sent.
     */
    open fun recordWithDelay(event: AnalyticsEvent): Job =
        GlobalScope.launch {
            delay(RECORDING_EVENT_TIME_OFFSET)
            trackEvent(event)
        }

    open fun recordEvent(event: AnalyticsEvent) = trackEvent(event)

    open fun setUserId(consumerAnalyticId: String) = amplitudeService.setUserId(consumerAnalyticId)

    fun setUserProperties(customUserProperties: Map<String, Any?>) = amplitudeService.setUserProperties(customUserProperties)
}

/**
 * Delay in milliseconds applied by recordWithDelay.
 */
private const val RECORDING_EVENT_TIME_OFFSET = 200L
