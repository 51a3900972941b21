/*
 * Binds the app_update_screen route to AppUpdateScreen, composed inside a DestinationScope whose
 * argument type is Unit, so the route carries no arguments.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.appupdate.view.AppUpdateScreen
import composable.ComposableFunction3

object AppUpdateScreenDestination : Destination {
    override val route = "app_update_screen"
    override fun getName() = route
    /**
     * AppUpdateScreen gets only the scope's destinationsNavigator.
     */
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { AppUpdateScreen(navigator = destinationsNavigator) }
}
