/*
 * Holds three composable lambdas, each placing pointsTickerView inside a Column with 0, 5000 or
 * 10000 as its argument.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

object `ComposableSingletons$PointsTickerViewKt` {
    val `lambda-298548815`: @Composable () -> Unit = { Column { pointsTickerView(0) } }

    val `lambda-892011367`: @Composable () -> Unit = { Column { pointsTickerView(5000) } }

    val `lambda-708179220`: @Composable () -> Unit = { Column { pointsTickerView(10000) } }
}
