/*
 * Bridges WorkManager to VideoUploadWorker. The Hilt-injected factory builds the worker from this
 * job's input data and from this wrapper, whose runAttemptCount the worker reads, and doWork
 * simply delegates.
 */
package com.quavivan.vypops.upload.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import factory.VideoUploadWorkerFactory

@HiltWorker
class VideoUploadWorkerWrapper(
    val appContext: Context,
    workerParams: WorkerParameters,
    videoUploadWorkerFactory: VideoUploadWorkerFactory
) :
    CoroutineWorker(appContext, workerParams) {

    private val videoUploadWorkerDoingStuff: VideoUploadWorker =
        videoUploadWorkerFactory.create(inputData, this)

    override suspend fun doWork(): Result {
        return videoUploadWorkerDoingStuff.doWork()
    }
}
