/*
 * Backs the review screen for the most recent recording. It reads that recording's path once at
 * construction and turns a non-empty path into a File, or null when the path is empty. The screen
 * has two exits: accept stores an upload record, enqueues the upload and navigates to the upload
 * screen, while deleteVideo removes the file and returns to the recorder.
 */
package com.quavivan.vypops.review.ui.viewmodel

import androidx.lifecycle.viewModelScope

import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.vypops.upload.model.VyPopsVideoUploadStatus
import com.quavivan.vypops.upload.service.VideoUploadScheduler

import dagger.hilt.android.lifecycle.HiltViewModel

import com.quavivan.destinations.VyPopsVideoUploadScreenDestination as UploadEnqueuedDestination
import com.quavivan.destinations.VideoRecorderScreenDestination

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import steer.VyPopsSteerService

@HiltViewModel
class VyPopsVideoReviewViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
    private val vyPopsVideoUploadWorkerService: VideoUploadScheduler
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * The path is read only once, when the view model is created, so a recording made later is not
     * seen by this instance.
     */
    private val videoPath = vyPopsSteerService.lastLoadedRecordingPath()

    /**
     * An empty path gives null, which turns accept into a no-op.
     */
    val videoFile: File? = if (videoPath.length > 0) {
        File(videoPath)
    } else {
        null
    }

    fun accept() {
        // The save runs in a coroutine while the upload below is enqueued at once, so the enqueue
        // does not wait for the record. When videoFile is null nothing is saved, enqueued or
        // navigated to.
        if (videoFile == null) return
        viewModelScope.launch {
            dataManager.saveVyPopsVideoUpload(
                vyPopsSteerService.steer.id,
                videoPath,
                VyPopsVideoUploadStatus.UPLOADING
            )
        }
        videoFile?.let { videoFile ->
            uploadVideo(videoFile)
        }
    }

    /**
     * Navigation back to the recorder happens even when videoFile is null, and the result of
     * delete is ignored.
     */
    fun deleteVideo() {
        videoFile?.delete()
        sendNavigationEvent(VideoRecorderScreenDestination)
    }

    private fun uploadVideo(videoFile: File) {
        val steer = vyPopsSteerService.steer
        vyPopsVideoUploadWorkerService.enqueueUpload(
            videoFile,
            steer.id,
            steer.questionId,
            steer.displayedIds.flatMap { it.asList() }.toIntArray()
        )
        // The navigation event is sent only after enqueueUpload returns.
        sendNavigationEvent(UploadEnqueuedDestination)
    }
}
