package com.quavivan.steer.network

import android.util.Log
import androidx.work.ListenableWorker
import com.quavivan.data.local.PrefsHelper
import com.quavivan.event.BackgroundSessionExpiredEvent
import com.quavivan.exception.ErrorUtils
import com.quavivan.util.EventBusHelper
import javax.inject.Inject
import app.logging.AppLog

class SteerSyncResultMapper @Inject constructor(
    private val prefsHelper: PrefsHelper,
    private val eventBusHelper: EventBusHelper,
) {
    fun toResult(exception: Exception): ListenableWorker.Result {
        if (exception is IllegalStateException) {
            return handleBackgroundCancel(exception)
        }

        if (ErrorUtils.isConnectivityError(exception)) {
            return handleConnectionFailure(exception)
        }

        if (ErrorUtils.isCancellation(exception)) {
            return handleCancelled(exception)
        }

        if (ErrorUtils.requiresReLogin(exception)) {
            return handleLoggedOut(exception)
        }

        return handleUnknownError(exception)
    }

    /**
     * Handles the scenario where the app state has restricted the background process from
     * performing a SteerSync
     */
    private fun handleBackgroundCancel(e: Exception): ListenableWorker.Result {
        if (AppLog.isLoggable(Log.ERROR, null)) {
            AppLog.log(Log.ERROR, null, e, "App is in background, cancelling SteerSync: ${e.message}")
        }
        return ListenableWorker.Result.failure()
    }

    /**
     * Handles the scenario where the system has intentionally cancelled the SteerSync attempt.
     * Do not retry.
     */
    private fun handleCancelled(e: Exception): ListenableWorker.Result {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, e, "SteerSync has been cancelled")
        }
        return ListenableWorker.Result.failure()
    }

    /** Handles the scenario where a connection failure has occurred. Do retry.  */
    private fun handleConnectionFailure(e: Exception): ListenableWorker.Result {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, e, "Connection failure on SteerSync, retrying")
        }
        return ListenableWorker.Result.retry()
    }

    /**
     * Handles the scenario where a logged out scenario has occurred and the user needs to perform
     * a relogin. Do not retry. Broadcast a re-login to the application including those running in
     * the background.
     */
    private fun handleLoggedOut(e: Exception): ListenableWorker.Result {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, e, "SteerSync failed due to user logged out user")
        }

        if (prefsHelper.hasApiToken) {
            eventBusHelper.post(BackgroundSessionExpiredEvent())
        }

        return ListenableWorker.Result.failure()
    }

    /**
     * Handle a scenario that we're not prepared for that we should care about.
     * Do not retry.
     */
    private fun handleUnknownError(e: Exception): ListenableWorker.Result {
        if (AppLog.isLoggable(Log.ERROR, null)) {
            AppLog.log(Log.ERROR, null, e, "Unknown error on SteerSync: ${e.message}")
        }
        return ListenableWorker.Result.failure()
    }
}
