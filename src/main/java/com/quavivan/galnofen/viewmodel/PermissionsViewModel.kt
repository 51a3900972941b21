/*
 * Chooses where the GalnoFen flow goes next from the current permission state, after the incoming
 * Intent has been handed to the shared VyPopsSteerService. Back navigation is left to the
 * navigator that the caller supplies.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import permissions.PermissionsService
import steer.VyPopsSteerService
import com.quavivan.destinations.GalnoFenPermissionsScreenDestination
import com.quavivan.destinations.GalnoFenWebviewScreenDestination

@HiltViewModel
class PermissionsViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val permissionsService: PermissionsService,
    private val vyPopsSteerService: VyPopsSteerService,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    fun handleIntent(intent: Intent) {
        vyPopsSteerService.handleIntent(intent)
    }

    /**
     * Asks PermissionsService on every call, with no caching. A granted permission goes to the
     * webview screen, and anything else goes to the permissions screen.
     */
    fun navigateAfterPermissionCheck() {
        if (permissionsService.isPermissionGranted()) {
            sendNavigationEvent(GalnoFenWebviewScreenDestination)
        } else {
            sendNavigationEvent(GalnoFenPermissionsScreenDestination)
        }
    }

    /**
     * Uses the caller's navigator rather than sendNavigationEvent, so it returns one level up
     * without publishing a destination.
     */
    fun navigateBack(navigator: DestinationsNavigator) {
        navigator.navigateUp()
    }
}
