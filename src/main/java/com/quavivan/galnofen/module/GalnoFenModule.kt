package com.quavivan.galnofen.module

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.DestinationsNavHost
import com.quavivan.destinations.GalnoFenLandingScreenDestination
import com.quavivan.ui.theme.VyprTheme as AppTheme
import navigation.NavGraphs

@Composable
fun GalnoFenModule() {
    // The nav host is composed inside AppTheme, so every root destination renders within it.
    // The root graph starts on the VyPops landing; the video steer starts on its own.
    AppTheme {
        DestinationsNavHost(navGraph = NavGraphs.root, startRoute = GalnoFenLandingScreenDestination)
    }
}
