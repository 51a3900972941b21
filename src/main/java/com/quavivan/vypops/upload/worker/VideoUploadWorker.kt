/*
 * Runs one video upload job. doWork checks the input data, then streams the file through the
 * upload service and posts progress events along the way. On success it stores an answer built
 * from the server response, then removes the upload record and the local file. Connectivity errors
 * ask WorkManager to retry until the wrapper's attempt count passes the limit. Any other error, or
 * a retry limit that has run out, marks the upload as failed by steer id.
 */
package com.quavivan.vypops.upload.worker

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import app.logging.AppLog
import com.quavivan.data.DataManager
import com.quavivan.exception.isConnectivityError
import com.quavivan.exception.RetryLimitReachedException
import com.quavivan.extension.isEmptyOrNull
import com.quavivan.util.EventBusHelper
import com.quavivan.vypops.upload.model.VyPopsVideoUploadStatus
import com.quavivan.vypops.upload.service.AnswerJsonBuilder
import com.quavivan.vypops.upload.service.VyPopsVideoUploadService
import progress.VideoUploadProgress
import java.io.File

/**
 * The check in attemptRetry is strictly greater-than, so runAttemptCount 0 through 5 still retries
 * and 6 turns into a failure.
 */
private const val MAX_RETRY_COUNT = 5
class VideoUploadWorker(
    inputData: Data,
    private val videoUploadWorkerWrapper: VideoUploadWorkerWrapper,
    private val eventBusHelper: EventBusHelper,
    private val dataManager: DataManager,
    private val vyPopsVideoUploadService: VyPopsVideoUploadService,
    private val answerBuilder: AnswerJsonBuilder,
) {

    /**
     * Zero is the default when the key is missing, and doWork treats zero as invalid input.
     */
    private val steerId: Int = inputData.getInt("SteerId", 0)
    private val filePath: String? = inputData.getString("VideoFilePath")
    private val questionId: Int = inputData.getInt("QuestionId", 0)
    private val displayedIds: IntArray? = inputData.getIntArray("DisplayedIds")

    suspend fun doWork(): Result {
        AppLog.info("Uploading video: ")

        try {
            // This is posted before the checks run, so listeners get a -1 event even when the
            // checks below throw.
            post(VideoUploadProgress(-1))
            if (steerId == 0 || questionId == 0 || displayedIds.isEmptyOrNull()) {
                // These throws are caught below and go through the same error handling as upload
                // errors.
                throw NullPointerException("Insufficient data for video upload")
            }
            val filePath = this.filePath ?: throw NullPointerException("File path was null")
            val file = File(filePath)

            val response = vyPopsVideoUploadService.startUpload(file) {
                AppLog.debug("Got progress:$it%")
                post(VideoUploadProgress(it))
            }
            return onUploadComplete(response, file)
        } catch (e: Exception) {
            return handleUploadException(e)
        }
    }

    private suspend fun handleUploadException(exception: Exception): Result {
        AppLog.error(exception, "Failed to upload VyPop video $steerId")
        val retryCount = videoUploadWorkerWrapper.runAttemptCount
        return when {
            // Only connectivity errors are retried; any other error fails at once with no retry.
            isConnectivityError(exception) -> attemptRetry(retryCount, exception)
            else -> handleUploadFailure(exception)
        }
    }

    private suspend fun attemptRetry(retryCount: Int, exception: Exception): Result {
        AppLog.warn(exception, "Connection failed during upload: ${exception.message}")
        return if (retryCount > MAX_RETRY_COUNT) handleUploadFailure(RetryLimitReachedException()) else Result.retry()
    }

    private suspend fun handleUploadFailure(exception: Exception): Result {
        AppLog.fatal(exception, "Unknown error uploading video: ${exception.message}")
        markVideoUploadAsFailed(steerId)
        deleteFileForVideoUpload()
        return Result.failure()
    }

    private suspend fun deleteFileForVideoUpload() {
        // Currently a no-op; the local file is left in place.
    }

    private fun post(videoUploadProgress: VideoUploadProgress) {
        eventBusHelper.postEvent(videoUploadProgress)
    }

    private suspend fun onUploadComplete(response: String, file: File): Result {
        AppLog.debug("Upload complete!")
        post(VideoUploadProgress(100))
        // The non-null assertion depends on the guard in doWork having passed, and only the first
        // displayed id goes into the answer.
        addSteerResponseToDatabase(steerId, questionId, displayedIds!!, response)
        // This runs after the response is saved, so the upload record and the file are removed
        // only once the answer is stored.
        cleanUpVideoUpload(file)
        AppLog.info("Video Upload complete")
        return Result.success()
    }

    private suspend fun cleanUpVideoUpload(file: File) {
        removeVideoUpload(steerId)
        AppLog.debug("deleting local video file")
        // A failed delete is only logged and does not change the success result.
        if (!file.delete()) {
            AppLog.warn("Deletion of $file failed!")
        }
    }

    private suspend fun markVideoUploadAsFailed(steerId: Int) {
        dataManager.updateStatusOfVyPopsVideoUploadWithSteerId(
            steerId = steerId,
            status = VyPopsVideoUploadStatus.FAILED,
        )
    }

    private suspend fun removeVideoUpload(steerId: Int) {
        dataManager.removeVyPopsVideoUploadWithSteerId(steerId)
    }

    private suspend fun addSteerResponseToDatabase(
        steerId: Int, questionId: Int, displayedIds: IntArray, response: String
    ) {
        val answerJson = answerBuilder.buildAnswerJson(displayedIds.first(), response, questionId)
        dataManager.saveSteerResponseAndBeginUpload(steerId, answerJson)
    }

}
