/*
 * Holds six composable lambdas, each wrapping PointsStatusText in a Column with one value: 0,
 * 3000, 5000, 6500, 8100 or 10000.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

object `ComposableSingletons$PointsStatusTextKt` {
    /**
     * The Column stacks whatever PointsStatusText emits vertically.
     */
    val `lambda-166018619`: @Composable () -> Unit = { Column { PointsStatusText(3000) } }

    val `lambda-2123671647`: @Composable () -> Unit = { Column { PointsStatusText(0) } }

    val `lambda-1520742167`: @Composable () -> Unit = { Column { PointsStatusText(5000) } }

    val `lambda-1721746005`: @Composable () -> Unit = { Column { PointsStatusText(6500) } }

    val `lambda-681041353`: @Composable () -> Unit = { Column { PointsStatusText(8100) } }

    val `lambda-1728352017`: @Composable () -> Unit = { Column { PointsStatusText(10000) } }
}
