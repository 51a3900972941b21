package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.stimulus.ui.view.VyPopsImageStimulusScreen
import dependencies.DependenciesContainerBuilder

object VyPopsImageStimulusScreenDestination : Destination {
    override val name: String = "vy_pops_image_stimulus_screen"
    /**
     * The route copies the name and holds no argument placeholders; editing the name also changes
     * the route string.
     */
    override val route: String = name

    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsImageStimulusScreen(
            navigator = a()
        )
    }
}
