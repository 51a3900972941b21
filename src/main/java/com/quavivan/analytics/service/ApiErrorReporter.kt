/*
 * Turns the details of a failed API call into a single "error event" analytics event and sends it
 * through AnalyticsService.
 */
package com.quavivan.analytics.service

import analytics.AnalyticsEvent

class ApiErrorReporter(
    private val analyticsService: AnalyticsService,
) {
    fun reportApiError(
        flowType: String,
        statusCode: Int,
        errorMessage: String,
        endPoint: String,
        domain: String,
    ) {
        // The property keys are fixed strings; statusCode stays an Int, not text.
        val apiErrorEvent =
            AnalyticsEvent(
                eventName = "error event",
                eventProperties =
                    mapOf(
                        "flow type" to flowType,
                        "api status code" to statusCode,
                        "api error message" to errorMessage,
                        "api end point" to endPoint,
                        "api domain" to domain,
                    ),
            )
        // Uses recordEvent rather than recordWithDelay, so the event is sent without waiting.
        analyticsService.recordEvent(event = apiErrorEvent)
    }
}
