/*
 * Runs one sync pass: it publishes Active on the event bus, uploads cached responses, then
 * suspends until the license check answers. If the license is allowed, it downloads content and
 * returns success or retry. If it is denied or there is no connection, it publishes
 * FailedWithInvalidLicense and returns failure. Any exception is turned into a result by the
 * mapper, and Idle is published in the finally block on every path.
 */
package com.quavivan.steer.network

import android.util.Log
import androidx.work.ListenableWorker
import com.quavivan.data.local.worker.SteerSyncWorkerWrapper
import com.quavivan.data.local.worker.model.SteerSyncState
import com.quavivan.event.SteerSyncEvent
import com.quavivan.util.EventBusHelper
import com.quavivan.util.LicenseChecker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.logging.AppLog

/**
 * [SteerSyncWorker] is a background job that uploads cached [SteerResponse]s to the server,
 * checks the license and, if it is valid, downloads steer content.
 */
public class SteerSyncWorker(
    private val steerSyncWorkerWrapper: SteerSyncWorkerWrapper,
    private var eventBusHelper: EventBusHelper,
    private var licenseManager: LicenseChecker,
    private val steerSyncExceptionHandler: SteerSyncResultMapper,
    private val steerUploaderService: SteerUploaderService,
    private val steerDownloaderService: SteerDownloaderService
) {
    /**
     * Attempts to process all [Steer]s and [SteerResponse]s.
     */
    suspend fun doWork(): ListenableWorker.Result {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(
                Log.INFO, null, null,
                "SteerSyncWorker: starting job with id: ${steerSyncWorkerWrapper.id}, attempt: ${steerSyncWorkerWrapper.runAttemptCount}"
            )
        }
        return try {
            publishState(SteerSyncState.Active)

            // The upload runs before the license is checked, so responses are sent even when the
            // license is later denied. An upload exception skips the check entirely.
            steerUploaderService.upload()

            if (checkLicense()) {
                steerDownloaderService.download()
                onComplete()
            } else {
                // Notify listeners that the license does not allow syncing
                publishState(SteerSyncState.FailedWithInvalidLicense)
                ListenableWorker.Result.failure()
            }
        } catch (exception: Exception) {
            // An exception thrown by the upload, the license wait, the download or the final cache
            // query all end up here.
            steerSyncExceptionHandler.toResult(exception)
        } finally {
            // On the success path onComplete has already published Idle, so listeners receive Idle
            // twice.
            publishState(SteerSyncState.Idle)
            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(Log.INFO, null, null, "SteerSyncWorker: finishing job with id:${steerSyncWorkerWrapper.id}")
            }
        }
    }

    /**
     * This wraps the callback-style checker as a suspending Boolean. The coroutine stays suspended
     * until one of the three callbacks resumes it, and a missing network counts the same as a
     * denial.
     */
    private suspend fun checkLicense(): Boolean = suspendCoroutine { cont ->
        licenseManager.checkLicense(LicenseAllowedCallback(cont), LicenseDeniedCallback(cont), LicenseNoConnectionCallback(cont))
    }

    private fun publishState(state: SteerSyncState) {
        eventBusHelper.post(SteerSyncEvent(state))
    }

    private suspend fun onComplete(): ListenableWorker.Result {
        // The unsent cache is queried again after the download. If any response is still left,
        // retry is returned so the job runs again.
        return if (steerUploaderService.hasAllSteersUploaded()) {
            publishState(SteerSyncState.Idle)
            // At this point all [SteerResponse]s have been uploaded
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.retry()
        }
    }

    /**
     * Each callback is a () -> Unit, so the checker can invoke it directly. invoke forwards to the
     * named handler, which logs and then resumes the waiting coroutine.
     */
    private class LicenseAllowedCallback(private val continuation: Continuation<Boolean>) : () -> Unit {
        override fun invoke() = onAllowed()
        fun onAllowed() {
            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(Log.INFO, null, null, "LICENSE CHECK: ALLOWED")
            }
            continuation.resume(true)
        }
    }

    private class LicenseDeniedCallback(private val continuation: Continuation<Boolean>) : () -> Unit {
        override fun invoke() = onDenied()
        fun onDenied() {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, null, "LICENSE CHECK: NOT ALLOWED")
            }
            continuation.resume(false)
        }
    }

    private class LicenseNoConnectionCallback(private val continuation: Continuation<Boolean>) : () -> Unit {
        override fun invoke() = onNoConnection()
        fun onNoConnection() {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, null, "LICENSE CHECK: NO CONNECTION")
            }
            continuation.resume(false)
        }
    }
}
