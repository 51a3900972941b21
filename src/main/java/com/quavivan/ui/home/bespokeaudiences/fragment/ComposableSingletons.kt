/*
 * Holds the join-group screen as two reusable composable lambdas, the second passing the first to
 * AppTheme as its content.
 */
package com.quavivan.ui.home.bespokeaudiences.fragment

import androidx.compose.runtime.Composable

import com.quavivan.ui.home.bespokeaudiences.component.JoinGroupScreen
import com.quavivan.ui.theme.VyprTheme as AppTheme

/**
 * Object fields create each lambda once and reuse it.
 */
object ComposableSingletons {
    object JoinGroupFragmentKt {
        val composable1: @Composable () -> Unit = {
            JoinGroupScreen()
        }
        // Join-group screen wrapped in the app theme
        val composable2: @Composable () -> Unit = {
            AppTheme(composable1)
        }
    }
}
