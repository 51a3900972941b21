/*
 * Ties the landing screen to its route string and composes it, with the scope's navigator, when
 * that route is displayed.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.view.VyPopsLandingScreen
import composable.ComposableFunction3 as DependenciesContainerBuilder

object VyPopsLandingScreenDestination : Destination {
    override fun getName() = "vy_pops_landing_screen"
    override val route: String = getName()

    /**
     * Runs with DestinationScope as receiver, which supplies destinationsNavigator.
     */
    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsLandingScreen(
            navigator = destinationsNavigator
        )
    }
}
