/*
 * Holds the root content lambda as one object-level value: a navigation host over the root graph.
 */
package com.quavivan.vypops.module

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.DestinationsNavHost
import navigation.NavGraphs

internal object ComposableSingletonsVyPopsModuleKt {
    val composable: @Composable () -> Unit = {
        DestinationsNavHost(NavGraphs.root)
    }
}
