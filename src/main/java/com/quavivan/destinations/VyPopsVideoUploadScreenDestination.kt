/*
 * Maps the video upload screen to its route string; reaching that route composes the screen and
 * passes it the scope's navigator.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.upload.ui.view.VyPopsVideoUploadScreen
import composable.ComposableFunction3 as DependenciesContainerBuilder

object VyPopsVideoUploadScreenDestination : Destination {
    override fun getName() = "vy_pops_video_upload_screen"
    /**
     * Set once from getName() when the object initializes, so the two never differ.
     */
    override val route: String = getName()
    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsVideoUploadScreen(
            navigator = destinationsNavigator
        )
    }
}
