/*
 * Lets WorkManager build a Hilt-injected coroutine worker whose doWork hands off to the worker
 * that SteerSyncWorkerFactory creates from this wrapper. The wrapper supplies the context and
 * parameters, and the created worker's Result is returned unchanged.
 */
package com.quavivan.data.local.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SteerSyncWorkerWrapper @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val steerSyncWorkerFactory: com.quavivan.data.local.worker.SteerSyncWorkerFactory
) :
    CoroutineWorker(context, workerParameters) {

    // Delegates the actual work to the worker the factory builds for this wrapper.
    override suspend fun doWork(): Result {
        return steerSyncWorkerFactory.create(this).doWork()
    }
}
