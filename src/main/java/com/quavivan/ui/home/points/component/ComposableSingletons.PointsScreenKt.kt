/*
 * Holds two composable lambdas calling PointsScreen with 5000 or 10000 and a lambda that does
 * nothing.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$PointsScreenKt` {
    val `lambda-1101643465`: @Composable () -> Unit = { PointsScreen(5000, {}) }

    val `lambda-1982918836`: @Composable () -> Unit = { PointsScreen(10000, {}) }
}
