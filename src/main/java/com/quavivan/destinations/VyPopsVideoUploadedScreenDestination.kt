/*
 * Registers the screen under the route vy_pops_video_uploaded_screen, the same string getName
 * returns, and renders it by calling videoUploadedScreen with the scope's navigator, without using
 * the dependency container builder.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.upload.ui.view.videoUploadedScreen

object VyPopsVideoUploadedScreenDestination : Destination {

    // region Metadata
    override fun getName() = "vy_pops_video_uploaded_screen"
    override val route: String = getName()
    // endregion Metadata

    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
    ) {
        videoUploadedScreen(
            navigator = destinationsNavigator,
        )
    }

}
