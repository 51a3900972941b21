/*
 * Holds the redeem button's label as one lambda, built once. Locale.ROOT keeps upper-casing
 * independent of device language, and 18.nonScaledSp ignores font scaling.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import java.util.Locale

internal object RedemptionButtonSingletons {
    @JvmField
    val redeemButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.redeem_points).uppercase(Locale.ROOT),
            fontSize = 18.nonScaledSp
        )
    }
}
