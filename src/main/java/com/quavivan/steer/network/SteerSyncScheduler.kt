/*
 * Schedules steer sync through WorkManager: one-time requests come from the injected factory, and
 * cancelling affects all enqueued work, not only steer sync.
 */
package com.quavivan.steer.network

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.quavivan.vypops.upload.service.UploadWorkRequestFactory

open class SteerSyncScheduler(
    private val workRequestBuilderWrapper: UploadWorkRequestFactory,
    private val workManager: WorkManager
) {

    open fun cancelAll() {
        workManager.cancelAllWork()
    }

    open fun enqueueOneTime() {
        val request = workRequestBuilderWrapper.createSteerSyncRequest()
        // REPLACE drops any existing work under this name, so at most one such request stays
        // queued.
        workManager.enqueueUniqueWork(
            "steer-sync-one-time-work",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }
}
