/*
 * Binds the route video_steer_extended_landing_screen to GalnoFenExtendedLandingScreen, and that
 * route string is also what getName reports.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenExtendedLandingScreen
import composable.ComposableFunction3

object GalnoFenExtendedLandingScreenDestination : Destination {
    /**
     * The route wording differs from the type name, so search for this string when tracing links
     * to this screen.
     */
    override val route = "video_steer_extended_landing_screen"
    override fun getName() = route
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { GalnoFenExtendedLandingScreen(navigator = destinationsNavigator) }
}
