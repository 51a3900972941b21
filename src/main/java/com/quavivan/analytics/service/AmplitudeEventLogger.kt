/*
 * Callback that Amplitude can invoke with an event, a status code and a message; each call is
 * written to the debug log.
 */
package com.quavivan.analytics.service

import com.amplitude.core.events.BaseEvent
import app.logging.AppLog

class AmplitudeEventLogger : (BaseEvent, Int, String) -> Unit {
    override fun invoke(
        event: BaseEvent,
        statusCode: Int,
        message: String,
    ) {
        // invoke only delegates, so logResponse can also be called directly with the same
        // arguments.
        logResponse(event, statusCode, message)
    }

    fun logResponse(
        event: BaseEvent,
        statusCode: Int,
        message: String,
    ) {
        AppLog.debug(
            "Amplitude invoked with event: ${event.eventType} with properties ${event.eventProperties}, statusCode: $statusCode, message: $message",
        )
    }
}
