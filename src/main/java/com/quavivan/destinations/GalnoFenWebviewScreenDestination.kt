package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenWebviewScreen
import dependencies.DependenciesContainerBuilder

object GalnoFenWebviewScreenDestination : Destination {
    override val name: String = "video_steer_webview_screen"
    /**
     * The route is just the name, with no argument segments; changing the name string also changes
     * the route.
     */
    override val route: String = name
    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        GalnoFenWebviewScreen(
            navigator = a()
        )
    }
}
