/*
 * Routes the user on from the extended landing screen and passes incoming intents to the steer
 * service. navigateAfterLanding asks the permissions service at call time and sends the webview
 * destination when it reports granted, otherwise the permissions screen. navigateBack does not go
 * through the inherited navigation events; it pops the navigator the caller passes in.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.common.navigation.service.NavigationEventPublisher
import com.quavivan.data.DataManager
import com.quavivan.destinations.GalnoFenPermissionsScreenDestination
import com.quavivan.destinations.GalnoFenWebviewScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import steer.VyPopsSteerService
import permissions.PermissionsService

@HiltViewModel
class GalnoFenExtendedLandingViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: NavigationEventPublisher,
    private val permissionsService: PermissionsService,
    private val vyPopsSteerService: VyPopsSteerService
): BaseViewModel(dataManager, navigationEventPublisher) {

    fun navigateBack(navigator: DestinationsNavigator){
        navigator.navigateUp()
    }

    fun forwardIntent(
        intent: Intent
    ) {
        vyPopsSteerService.startSteer(intent)
    }

    fun navigateAfterLanding() {
        // The check runs on every call, so if the grant changes between calls, a later call picks
        // the webview.
        if (permissionsService.isGranted()) {
            sendNavigationEvent(GalnoFenWebviewScreenDestination)
        }else {
            sendNavigationEvent(GalnoFenPermissionsScreenDestination)
        }
    }
}
