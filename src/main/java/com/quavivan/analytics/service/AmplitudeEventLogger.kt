package com.quavivan.analytics.service

import app.functions.ArgFunction3
import app.logging.AppLog

/**
 * This logs at debug level only and takes no action on the status code.
 */
class AmplitudeEventLogger : ArgFunction3<x3.a_2, Int, String, Unit> {
    override fun invoke(
        event: x3.a_2,
        statusCode: Int,
        message: String,
    ) {
        // The function-style entry point just forwards here.
        logResponse(event, statusCode, message)
    }

    fun logResponse(
        event: x3.a_2,
        statusCode: Int,
        message: String,
    ) {
        AppLog.debug(
            "Amplitude invoked with event: ${event.D0()} with properties ${event.C0()}, statusCode: $statusCode, message: $message",
        )
    }
}
