/*
 * Draws the full-width redeem button in a column and passes each click straight to the caller's
 * callback. The label comes from RedemptionButtonSingletons, which sizes its text with the
 * nonScaledSp extension defined here so it ignores the font-scale setting.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.quavivan.common.view.control.ResourceButtonColors
import com.quavivan.R
import com.quavivan.ui.theme.margin as marginFor

@Composable
fun ColumnScope.RedemptionButton(onRedeemClicked: () -> Unit) {
    Button(
        onClick = { invokeRedeemClicked(onRedeemClicked) },
        colors = ResourceButtonColors(
            R.color.dark_blue,
            R.color.white
        ),
        modifier = Modifier.weight(1f, fill = false).align(Alignment.CenterHorizontally).fillMaxWidth().padding(start = marginFor(), end = marginFor()),
        content = RedemptionButtonSingletons.redeemButtonLambda
    )
}

val Int.nonScaledSp: TextUnit
    @Composable
    get() {
        // Compose scales sp() based on this setting - we don't want our redemption button text to change scale
        val density = LocalDensity.current
        // Dividing by fontScale cancels Compose's scaling. At fontScale 1.3, 18 becomes about
        // 13.85sp, which renders at the same pixel size as 18sp does at scale 1.0.
        return (this / density.fontScale).sp
    }

private fun invokeRedeemClicked(onRedeemClicked: () -> Unit) {
    return onRedeemClicked()
}
