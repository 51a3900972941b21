package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.view.VyPopsExtendedLandingScreen
import dependencies.DependenciesContainerBuilder

object VyPopsExtendedLandingScreenDestination : Destination {
    override val name: String = "vy_pops_extended_landing_screen"
    /**
     * The route equals the name and carries no arguments, so a rename of the name changes the
     * route.
     */
    override val route: String = name

    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsExtendedLandingScreen(
            navigator = a()
        )
    }
}
