/*
 * Routes video_recorder_screen to VideoRecorderScreen, composed with the scope's
 * destinationsNavigator as its only argument.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.recording.ui.view.VideoRecorderScreen
import composable.ComposableFunction3

object VideoRecorderScreenDestination : Destination {
    override val route = "video_recorder_screen"
    /**
     * getName mirrors route, so both values change together.
     */
    override fun getName() = route
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { VideoRecorderScreen(navigator = destinationsNavigator) }
}
