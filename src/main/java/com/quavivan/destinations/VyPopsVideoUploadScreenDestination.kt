package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.upload.ui.view.VyPopsVideoUploadScreen
import dependencies.DependenciesContainerBuilder

object VyPopsVideoUploadScreenDestination : Destination {
    override val name: String = "vy_pops_video_upload_screen"
    /**
     * The route equals the name, with no argument placeholders; any change to the name changes the
     * route string.
     */
    override val route: String = name
    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsVideoUploadScreen(
            navigator = a()
        )
    }
}
