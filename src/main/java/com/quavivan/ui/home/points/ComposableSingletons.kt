/*
 * Keeps composable lambdas as singletons: one draws the points screen, the other passes that same
 * lambda as content to the app theme.
 */
package com.quavivan.ui.home.points

import androidx.compose.runtime.Composable

import com.quavivan.ui.home.points.component.PointsScreen
import com.quavivan.ui.theme.VyprTheme as AppTheme

object ComposableSingletons {
    object PointsFragmentKt {

        val pointsScreen: @Composable () -> Unit = {
            PointsScreen()
        }

        val themedPointsScreen: @Composable () -> Unit = {
            AppTheme(
                content = pointsScreen,
            )
        }
    }
}
