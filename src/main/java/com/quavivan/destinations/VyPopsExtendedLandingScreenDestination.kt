/*
 * Maps the extended landing screen to its route; opening that route composes the screen with the
 * scope's navigator.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.view.VyPopsExtendedLandingScreen
import composable.ComposableFunction3 as DependenciesContainerBuilder

object VyPopsExtendedLandingScreenDestination : Destination {
    /**
     * Routes are matched as strings, so changing this value changes the route used to reach the
     * screen.
     */
    override fun getName() = "vy_pops_extended_landing_screen"
    override val route: String = getName()

    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsExtendedLandingScreen(
            navigator = destinationsNavigator
        )
    }
}
