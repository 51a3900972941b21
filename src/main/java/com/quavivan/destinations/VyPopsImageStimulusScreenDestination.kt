/*
 * Registers the image stimulus screen under its route; the content composable draws it and passes
 * the navigator the screen uses for further navigation.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.stimulus.ui.view.VyPopsImageStimulusScreen
import composable.ComposableFunction3 as DependenciesContainerBuilder

object VyPopsImageStimulusScreenDestination : Destination {
    override fun getName() = "vy_pops_image_stimulus_screen"
    /**
     * Initialized from getName() once, so both report the same string.
     */
    override val route: String = getName()

    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsImageStimulusScreen(
            navigator = destinationsNavigator
        )
    }
}
