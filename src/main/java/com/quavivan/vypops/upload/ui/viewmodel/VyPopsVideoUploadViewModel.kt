/*
 * Tracks a video upload and moves on to the uploaded screen once it finishes. Upload events from
 * the event bus reach onFileProgress, which republishes them as UploadProgress through the
 * read-only uploadProgress LiveData. The bus subscription follows that LiveData's observers: it
 * starts when the LiveData becomes active and ends when it goes inactive. close records the steer
 * as answered with two analytics services, then closes the activity.
 */
package com.quavivan.vypops.upload.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.AnalyticsTracker
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.analytics.service.SteersAnalyticsService
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.util.EventBusHelper
import com.quavivan.vypops.upload.model.UploadProgress

import dagger.hilt.android.lifecycle.HiltViewModel

import com.quavivan.destinations.VyPopsVideoUploadedScreenDestination

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode

import progress.VideoUploadProgress
import progress.statusForPercent

import steer.VyPopsSteerService

import org.greenrobot.eventbus.Subscribe

@HiltViewModel
class VyPopsVideoUploadViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
    private val eventBusHelper: EventBusHelper,
    private val steersAnalyticsService: SteersAnalyticsService,
    private val appsFlyerService: AnalyticsTracker,
    private val prefsHelper: PrefsHelper
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * Read once at construction, so later changes to the steer's points are not picked up here.
     */
    val points: Int = vyPopsSteerService.steer.points

    private val initialProgress = -1.0f
    /**
     * Status for the LiveData's first value, computed from percent -1 to match the -1.0f seed
     * progress.
     */
    private val initialStatus = statusForPercent(-1)

    // Listens for upload events on the event bus only while the progress is observed.
    private val progressData = object : MutableLiveData<UploadProgress>(
        UploadProgress(
            -1.0f,
            initialStatus
        )
    ) {
        override fun onActive() {
            // Registers the enclosing view model, not this LiveData, because the @Subscribe method
            // lives on the view model.
            eventBusHelper.register(this@VyPopsVideoUploadViewModel)
        }

        override fun onInactive() {
            eventBusHelper.unregister(this@VyPopsVideoUploadViewModel)
        }
    }

    val uploadProgress: LiveData<UploadProgress>
        get() = progressData

    /**
     * Sticky delivery hands over the last posted event as soon as the view model registers, so a
     * returning observer gets current progress. Delivery on the main thread keeps the setValue
     * call below valid.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFileProgress(videoUploadProgress: VideoUploadProgress) {
        progressData.setValue(
            UploadProgress(
                videoUploadProgress.progress,
                videoUploadProgress.status
            )
        )
        // Completion is keyed on the integer percent, not the float progress, and only an exact
        // 100 triggers it. Every such event sends VyPopsVideoUploadedScreenDestination again, so a
        // repeated 100 navigates again.
        if (videoUploadProgress.percent == 100) {
            sendNavigationEvent(VyPopsVideoUploadedScreenDestination)
        }
    }

    fun close(view: NavigationDestination) = launch {
        // Both analytics calls run in order before closeActivity, so if either throws, the
        // activity is not closed.
        steersAnalyticsService.recordSteerAnswered(
            vyPopsSteerService.steer,
            vyPopsSteerService.steerPosition,
            vyPopsSteerService.steerSource
        )
        appsFlyerService.logSteerAnswered(vyPopsSteerService.steer, prefsHelper.numSteersAnswered)
        view.closeActivity()
    }

}
