/*
 * Registers this permissions screen under its own route string, separate from the other
 * permissions destination, and renders it with the scope's navigator.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.permission.ui.view.VyPopsPermissionsScreen
import composable.ComposableFunction3 as DependenciesContainerBuilder

object VyPopsPermissionsScreenDestination : Destination {
    /**
     * This string is the navigation key, so it has to stay unique among destinations.
     */
    override fun getName() = "vy_pops_permissions_screen"
    override val route: String = getName()

    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsPermissionsScreen(
            navigator = destinationsNavigator
        )
    }
}
