package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenPermissionsScreen
import dependencies.DependenciesContainerBuilder

object GalnoFenPermissionsScreenDestination : Destination {
    override val name: String = "video_steer_permissions_screen"
    /**
     * The route reuses the name with no argument placeholders, so renaming the name also changes
     * the route.
     */
    override val route: String = name
    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        GalnoFenPermissionsScreen(
            navigator = a()
        )
    }
}
