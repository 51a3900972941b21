/*
 * Holds one row-scoped composable lambda for button content.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavivan.R

object `ComposableSingletons$RedemptionButtonKt` {
    /**
     * Shows the redeem_points string upper-cased at fontSizeSp(18); Kotlin's uppercase() uses the
     * invariant locale, not the device's.
     */
    val `lambda-368747903`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.redeem_points).uppercase(), fontSize = fontSizeSp(18))
    }
}
