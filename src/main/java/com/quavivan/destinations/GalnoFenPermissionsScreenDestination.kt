/*
 * Binds the permissions screen to a fixed route string and renders it with the scope's navigator
 * when that route is shown.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenPermissionsScreen
import composable.ComposableFunction3

object GalnoFenPermissionsScreenDestination : Destination {
    override fun getName() = "video_steer_permissions_screen"
    /**
     * Computed once at object initialization, so it always equals getName().
     */
    override val route: String = getName()
    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: ComposableFunction3
    ) {
        GalnoFenPermissionsScreen(
            navigator = destinationsNavigator
        )
    }
}
