/*
 * Feeds the permissions screen its title, message and settings intent, each read from an injected
 * service. It offers three exits: on to the webview destination, back through the caller's
 * navigator, or closing the activity through a NavigationView. Nothing is cached, so every
 * getTitle or getMessage call asks the permissions service again.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.common.navigation.service.NavigationEventPublisher
import com.quavivan.common.navigation.service.NavigationView
import com.quavivan.data.DataManager
import com.quavivan.destinations.GalnoFenWebviewScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import intents.IntentBuilder
import permissions.PermissionsService
import steer.VyPopsSteerService

@HiltViewModel
class GalnoFenPermissionsViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: NavigationEventPublisher,
    private val vyPopsSteerService: VyPopsSteerService,
    private val permissionsService: PermissionsService,
    private val intentBuilder: IntentBuilder
): BaseViewModel(dataManager, navigationEventPublisher) {

    fun onCloseRequested(view: NavigationView) {
        view.closeActivity()
    }

    fun navigateToWebview() {
        sendNavigationEvent(GalnoFenWebviewScreenDestination)
    }

    fun navigateBack(navigator: DestinationsNavigator){
        navigator.navigateUp()
    }

    fun getTitle(): String = permissionsService.title()

    fun getMessage(): String = permissionsService.message()

    /**
     * Each call asks the builder again rather than reusing an Intent from an earlier call.
     */
    fun getSettingsIntent(): Intent = intentBuilder.build()
}
