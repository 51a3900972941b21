/*
 * Keeps one shared composable lambda calling pointsRowView with zero.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$PointsRowViewKt` {
    val `lambda-1983334710`: @Composable () -> Unit = { pointsRowView(0) }
}
