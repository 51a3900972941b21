package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.view.VyPopsLandingScreen
import dependencies.DependenciesContainerBuilder

object VyPopsLandingScreenDestination : Destination {
    override val name: String = "vy_pops_landing_screen"
    /**
     * The route is the bare name with no arguments; changing the name also changes the route.
     */
    override val route: String = name

    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsLandingScreen(
            navigator = a()
        )
    }
}
