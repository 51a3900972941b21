/*
 * Hosts the GalnoFen flow by passing each incoming Intent to the shared VyPopsSteerService,
 * closing the activity through the destination it is given and publishing the next screen.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import steer.VyPopsSteerService
import com.quavivan.destinations.GalnoFenExtendedLandingScreenDestination

@HiltViewModel
class GalnoFenHostViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * Delegates the whole intent to VyPopsSteerService and keeps no copy of it here.
     */
    fun handleIntent(intent: Intent) {
        vyPopsSteerService.handleIntent(intent)
    }

    fun closeActivity(view: NavigationDestination) {
        view.closeActivity()
    }

    /**
     * Moves forward through the inherited sendNavigationEvent instead of through a navigator
     * passed in by the caller.
     */
    fun navigateNext() {
        sendNavigationEvent(GalnoFenExtendedLandingScreenDestination)
    }
}
