/*
 * Binds the webview screen to a fixed route string and renders it whenever navigation reaches that
 * route.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenWebviewScreen
import composable.ComposableFunction3

object GalnoFenWebviewScreenDestination : Destination {
    override fun getName() = "video_steer_webview_screen"
    override val route: String = getName()
    @Composable
    override fun DestinationScope<Unit>.content(
        dependenciesContainerBuilder: ComposableFunction3
    ) {
        // destinationsNavigator comes from the destination scope, letting the screen navigate
        // onward from this entry.
        GalnoFenWebviewScreen(
            navigator = destinationsNavigator
        )
    }
}
