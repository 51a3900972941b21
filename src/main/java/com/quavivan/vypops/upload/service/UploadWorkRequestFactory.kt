/*
 * Creates WorkManager one-time requests: an upload request that carries the caller's Data and
 * waits for a connected network, and a steer sync request with no constraints, which
 * VideoUploadScheduler chains after the upload.
 */
package com.quavivan.vypops.upload.service

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import com.quavivan.data.local.worker.SteerSyncWorkerWrapper
import com.quavivan.util.AndroidVersion
import com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper

/**
 * Builds the [OneTimeWorkRequest]s for uploading videos and the steer sync that follows
 */
class UploadWorkRequestFactory(private val androidVersion: AndroidVersion) {
    /**
     * Shared by every upload request, so the upload work waits until some network connection is
     * available.
     */
    private val uploadConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun createSteerSyncRequest() = OneTimeWorkRequestBuilder<SteerSyncWorkerWrapper>().build()

    fun createUploadRequest(responseData: Data) = OneTimeWorkRequestBuilder<VideoUploadWorkerWrapper>()
        .setInputData(responseData)
        .setConstraints(uploadConstraints)
        .build()
}
