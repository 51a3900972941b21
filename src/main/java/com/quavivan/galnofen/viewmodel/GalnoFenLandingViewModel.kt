/*
 * Backs the first landing screen by delegating each action once. An incoming intent goes to the
 * steer service, and moving on sends the extended landing destination through the inherited
 * navigation event. Closing calls closeActivity on a NavigationView that the caller supplies. The
 * class holds no state of its own.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.quavivan.common.navigation.service.NavigationEventPublisher
import com.quavivan.common.navigation.service.NavigationView
import com.quavivan.data.DataManager
import com.quavivan.destinations.GalnoFenExtendedLandingScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import steer.VyPopsSteerService

@HiltViewModel
class GalnoFenLandingViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: NavigationEventPublisher,
    private val vyPopsSteerService: VyPopsSteerService
): BaseViewModel(dataManager, navigationEventPublisher){

    fun startSteer(intent: Intent) {
        vyPopsSteerService.startSteer(intent)
    }

    fun navigateToExtendedLanding() {
        sendNavigationEvent(GalnoFenExtendedLandingScreenDestination)
    }

    fun onCloseRequested(view: NavigationView) {
        view.closeActivity()
    }
}
