/*
 * Keeps the points screen's dialog slot lambdas in one object, so each lambda is created once and
 * exposed through @JvmField as a plain static field. Five of them pass a string resource or a
 * PointsUiState value to a helper.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import state.PointsUiState

internal object PointsScreenDialogSingletons {
    @JvmField
    val errorTitleLambda: @Composable () -> Unit = {
        showTitleText(R.string.dialog_error_title)
    }

    @JvmField
    val redeemCompleteTitleLambda: @Composable () -> Unit = {
        showTitleText(R.string.redeem_complete_title)
    }

    @JvmField
    val redeemCompleteMessageLambda: @Composable () -> Unit = {
        showBodyText(R.string.redeem_complete_msg)
    }

    /**
     * The RowScope receiver fits a button-row slot. Color.Unspecified defers to the style colour
     * and then to the surrounding content colour.
     */
    @JvmField
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            color = Color.Unspecified
        )
    }

    /**
     * This lambda and the next differ only in the PointsUiState they pass: Idle versus
     * ConnectionError.
     */
    @JvmField
    val modifierLambda: @Composable () -> Unit = {
        showRedemptionFailedDialog(PointsUiState.Idle)
    }

    @JvmField
    val secondaryModifierLambda: @Composable () -> Unit = {
        showRedemptionFailedDialog(PointsUiState.ConnectionError)
    }

    @JvmField
    val nullLambda: @Composable () -> Unit = {
        showMessageText()
    }
}
