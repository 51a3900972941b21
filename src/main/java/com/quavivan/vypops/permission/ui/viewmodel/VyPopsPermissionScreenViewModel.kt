package com.quavivan.vypops.permission.ui.viewmodel

import android.content.Intent
import com.quavivan.common.navigation.service.NavigationEventPublisher
import com.quavivan.common.navigation.service.NavigationView
import com.quavivan.data.DataManager
import com.quavivan.destinations.VideoRecorderScreenDestination
import com.quavivan.destinations.VyPopsImageStimulusScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import intents.IntentBuilder
import permissions.PermissionsService
import steer.VyPopsSteerService

/**
 * Title, message and grant checks come from the permissions service; the next screen depends on
 * the steer service.
 */
@HiltViewModel
class VyPopsPermissionScreenViewModel(
    dataManager: DataManager,
    navigationEventPublisher: NavigationEventPublisher,
    private val vyPopsSteerService: VyPopsSteerService,
    private val permissionsService: PermissionsService,
    private val intentBuilder: IntentBuilder
) : BaseViewModel(dataManager, navigationEventPublisher) {

    fun getPermissionTitle() = permissionsService.getPermissionTitle()

    fun getPermissionMessage() = permissionsService.getPermissionMessage()

    fun createPermissionIntent(): Intent = intentBuilder.build()

    fun isPermissionGranted() = permissionsService.isPermissionGranted()

    fun shouldShowRationale() = permissionsService.shouldShowRationale()

    /**
     * With steer active, the image stimulus screen comes first; otherwise the flow goes straight
     * to the video recorder.
     */
    fun navigateNext() {
        if(isSteerActive()) {
            sendNavigationEvent(destination = VyPopsImageStimulusScreenDestination)
        } else {
            sendNavigationEvent(destination = VideoRecorderScreenDestination)
        }

    }

    fun requestPermission() {
        permissionsService.requestPermission()
    }

    /**
     * The passed view does the closing, so this model keeps no view of its own.
     */
    fun close(view: NavigationView) {
        view.closeActivity()
    }

    private fun isSteerActive() = vyPopsSteerService.isSteerActive()

}
