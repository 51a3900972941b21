/*
 * Registers GalnoFenLandingScreen under the route video_steer_landing_screen and hands it the
 * scope's destinationsNavigator.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenLandingScreen
import composable.ComposableFunction3

object GalnoFenLandingScreenDestination : Destination {
    /**
     * This route must stay distinct from video_steer_extended_landing_screen, which names a
     * different destination.
     */
    override val route = "video_steer_landing_screen"
    override fun getName() = route
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { GalnoFenLandingScreen(navigator = destinationsNavigator) }
}
