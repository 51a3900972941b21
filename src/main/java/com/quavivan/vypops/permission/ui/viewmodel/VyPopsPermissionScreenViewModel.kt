/*
 * Drives a permission screen: it relays the title, message, grant status and rationale flag from
 * PermissionsService, builds the intent through IntentBuilder and forwards permission requests. A
 * Compose state flag, raised by onSettingsRequested, makes the screen recompose when settings
 * access is wanted. navigateNext asks the steer service which screen follows and publishes it
 * through the base class.
 */
package com.quavivan.vypops.permission.ui.viewmodel

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quavivan.common.navigation.service.AppNavigator as NavigationEventPublisher
import com.quavivan.common.navigation.service.NavigationDestination as NavigationView
import com.quavivan.data.DataManager
import com.quavivan.destinations.VideoRecorderScreenDestination
import com.quavivan.destinations.VyPopsImageStimulusScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import intents.IntentBuilder
import permissions.PermissionsService
import steer.VyPopsSteerService

@HiltViewModel
class VyPopsPermissionScreenViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: NavigationEventPublisher,
    private val vyPopsSteerService: VyPopsSteerService,
    private val permissionsService: PermissionsService,
    private val intentBuilder: IntentBuilder
) : BaseViewModel(dataManager, navigationEventPublisher) {

    fun getPermissionTitle() = permissionsService.getPermissionTitle()

    fun getPermissionMessage() = permissionsService.getPermissionMessage()

    fun createPermissionIntent(): Intent = intentBuilder.build()

    /**
     * Not cached: each call asks the service, so isPermanentlyDenied always reflects the current
     * status.
     */
    fun isPermissionGranted() = permissionsService.isPermissionGranted()

    fun shouldShowRationale() = permissionsService.shouldShowRationale()

    /** While true the screen asks to open the app's settings page. */
    private var settingsAccessNeeded by mutableStateOf(false)

    /** Refused, and the system asks no more: only the settings page can grant. */
    fun isPermanentlyDenied() = !isPermissionGranted() && !shouldShowRationale()

    /**
     * Nothing here resets the flag, so it stays true for the view model's lifetime.
     */
    fun onSettingsRequested() {
        settingsAccessNeeded = true
    }

    fun needsSettingsAccess() = settingsAccessNeeded

    fun navigateNext() {
        // Active steering leads to the image stimulus screen; otherwise the user goes straight to
        // the video recorder.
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
     * Closes through the given view, not through the injected navigation publisher.
     */
    fun close(view: NavigationView) {
        view.closeActivity()
    }

    private fun isSteerActive() = vyPopsSteerService.isSteerActive()

}
