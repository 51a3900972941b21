/*
 * Packs the video path and ids into WorkManager input Data, then enqueues an upload followed by a
 * steer sync as one chain, so the sync runs only after the upload work succeeds.
 */
package com.quavivan.vypops.upload.service

import androidx.work.WorkManager
import androidx.work.workDataOf
import java.io.File

/**
 * Enqueues the video upload work, followed by a steer sync once the upload is done.
 */
open class VideoUploadScheduler(
    private val workManager: WorkManager,
    private val requestFactory: UploadWorkRequestFactory
) {

    open fun enqueueUpload(videoFile: File, steerId: Int, questionId: Int, displayedIds: IntArray) {

        // The file is passed by its absolute path, not its content, so it must still exist at that
        // path when the upload work runs.
        val responseData = workDataOf(
            "VideoFilePath" to videoFile.absolutePath,
            "SteerId" to steerId,
            "QuestionId" to questionId,
            "DisplayedIds" to displayedIds
        )

        val uploadRequest = requestFactory.createUploadRequest(responseData)
        val syncRequest = requestFactory.createSteerSyncRequest()

        workManager
            .beginWith(uploadRequest)
            .then(syncRequest)
            .enqueue()

    }

}
