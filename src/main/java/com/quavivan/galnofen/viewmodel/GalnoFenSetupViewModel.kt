/*
 * Backs the GalnoFen setup screen by supplying the permission intent and the permission title and
 * message from injected services, and by routing navigation. Forward moves go through the
 * inherited sendNavigationEvent. Going back uses the DestinationsNavigator that the caller passes
 * in.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import intents.IntentBuilder
import permissions.PermissionsService
import steer.VyPopsSteerService
import com.quavivan.destinations.GalnoFenWebviewScreenDestination

@HiltViewModel
class GalnoFenSetupViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
    private val permissionsService: PermissionsService,
    private val intentBuilder: IntentBuilder,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * Calls IntentBuilder.build with no arguments on every call, so what the intent targets is
     * decided inside the builder.
     */
    fun getPermissionIntent(): Intent {
        return intentBuilder.build()
    }

    /**
     * These are getters, not stored values, so each read asks PermissionsService again and nothing
     * is cached here.
     */
    val permissionTitle: String get() = permissionsService.getPermissionTitle()

    val permissionMessage: String get() = permissionsService.getPermissionMessage()

    fun navigateToWebview() {
        sendNavigationEvent(GalnoFenWebviewScreenDestination)
    }

    /**
     * Pops one level on the caller's navigator instead of publishing an event through
     * sendNavigationEvent.
     */
    fun navigateBack(navigator: DestinationsNavigator) {
        navigator.navigateUp()
    }

    fun closeActivity(view: NavigationDestination) {
        view.closeActivity()
    }
}
