/*
 * Keeps shared composable lambdas for the points dialogs: a title for the error case, a title and
 * message for the completed redemption, a white OK label, and calls to the failure dialog for each
 * RedemptionFailure case (General and Unavailable) and to the success dialog.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import redemption.RedemptionFailure

object `ComposableSingletons$PointsScreenDialogsKt` {
    val `lambda-1545250235`: @Composable () -> Unit = { showTitleText(R.string.dialog_error_title) }

    val `lambda-1754947583`: @Composable () -> Unit = { showTitleText(R.string.redeem_complete_title) }

    val `lambda-861012672`: @Composable () -> Unit = { showMessageText(R.string.redeem_complete_msg) }

    /**
     * Takes RowScope as receiver, so it can only fill a slot that lays its content out in a row,
     * such as a button's content.
     */
    val `lambda-1229100653`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.dialog_action_ok), color = Color.White)
    }

    val `lambda-1282330252`: @Composable () -> Unit = { showRedemptionFailedDialog(RedemptionFailure.General) }

    val `lambda-1435522475`: @Composable () -> Unit = { showRedemptionFailedDialog(RedemptionFailure.Unavailable) }

    val `lambda-890171270`: @Composable () -> Unit = { showRedemptionSuccessDialog() }
}
