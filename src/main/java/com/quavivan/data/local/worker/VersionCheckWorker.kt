/*
 * Fetches version info from DataManager for each enqueued one-time request and compares it with
 * the installed version code. It stores whether an upgrade is required in PrefsHelper and posts
 * UpdateAvailableEvent when a newer version exists. Any exception is logged by category and ends
 * in a retry. The check time is recorded in prefs whether the attempt succeeds or fails.
 */
package com.quavivan.data.local.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.event.UpdateAvailableEvent
import com.quavivan.exception.ErrorUtils
import com.quavivan.util.AppUtils
import com.quavivan.util.EventBusHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.logging.AppLog

@HiltWorker
class VersionCheckWorker @AssistedInject constructor(
        @Assisted private val appContext: Context,
        @Assisted workerParams: WorkerParameters,
        private val dataManager: DataManager,
        private val prefs: PrefsHelper,
        private val eventBus: EventBusHelper
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        @JvmStatic
        fun enqueue(ctx: Context) {
            // Builds a one-time request with no constraints or input data, so each call enqueues a
            // separate request.
            val request = OneTimeWorkRequestBuilder<VersionCheckWorker>().build()
            WorkManager.getInstance(ctx).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        try {
            val versionInfo = dataManager.versionInfo()
            AppLog.v("got version info: %s", versionInfo)

            val thisVersion = AppUtils.getAppVersionCode(appContext)
            val minVersion = versionInfo.minVersion
            val currentVersion = versionInfo.currentVersion
            val playUrl: String = versionInfo.appUrl

            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(
                        Log.INFO,
                        null,
                        null,
                        "thisVersion($thisVersion) minVersion($minVersion) "
                                + "currentVersion($currentVersion) playUrl($playUrl)"
                )
            }

            // Uses a strict comparison: with minVersion 10, version code 9 sets the flag and 10
            // clears it, so a later successful check can reset an earlier true.
            val upgradeRequired = thisVersion < minVersion
            prefs.isUpgradeCheckRequired = upgradeRequired

            // Fires for any newer release, forced or not: with this version 12 and current 14, a
            // minVersion of 13 posts upgradeRequired true, while a minVersion of 11 posts false.
            if (currentVersion > thisVersion) {
                AppLog.d("Firing update event")
                eventBus.post(UpdateAvailableEvent(upgradeRequired, playUrl, currentVersion))
            } else {
                AppLog.v("We already have the most recent version")
            }
            return Result.success()
        } catch (e: Exception) {
            if (ErrorUtils.isConnectivityError(e)) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, e,
                            "Connection failed during VersionCheck: ${e.message}. Will try again later.")
                }
            } else if (ErrorUtils.isCancellation(e)) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, e,
                            "Version check was cancelled for some reason: ${e.message}. Will try again later.")
                }
            } else {
                if (AppLog.isLoggable(Log.ASSERT, null)) {
                    AppLog.log(Log.ASSERT, null, e,
                            "VersionCheck failed for some reason($e). Will try again later.")
                }
            }
        } finally {
            // Runs on both success and failure, so the stored check time moves forward even when
            // the request threw.
            prefs.markUpgradeCheckTime()
        }
        // Reached only after the catch block, because the try returns success. WorkManager then
        // reschedules the request using its backoff.
        return Result.retry()
    }
}
