/*
 * Maps a redemption state to the dialog the points screen shows. SetAlertDialogs picks a success,
 * failure or progress dialog, and the failure dialog picks its message through
 * redemptionErrorMessage. The success and failure dialogs each keep their own remembered
 * visibility flag, which starts true. Only the success dialog reports its confirm click to the
 * caller.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quavivan.R
import com.quavivan.ui.dialog.SimpleProgressDialog
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.VyprTheme

import state.PointsUiState as RedemptionState

/**
 * The button to confirm the alert dialog.
 */
@Composable
private fun ConfirmButton(onDismiss: () -> Unit) {
    // Clicking the button runs the given callback, which decides whether it only hides the dialog
    // or also notifies the caller.
    Button(
        onClick = { onDismiss() },
        content = {
            Text(stringResource(R.string.ok))
        }
    )
}

/**
 * The message presented by the alert dialog.
 */
@Composable
private fun MessageText(
    messageResource: Int
) {
    Text(
        text = stringResource(id = messageResource),
        style = AppTypography.body,
        color = colorResource(id = R.color.black)
    )
}

/**
 * The title presented by the alert dialog.
 */
@Composable
private fun TitleText(
    titleResource: Int
) {
    Text(
        text = stringResource(id = titleResource),
        style = AppTypography.title,
        color = colorResource(id = R.color.black)
    )
}

/**
 * Resolves the message resource for a failed redemption state.
 */
@Composable
fun redemptionErrorMessage(
    redemptionState: RedemptionState
): Int {
    // Only ConnectionError gets the connection message. Failed, Error and any other state fall
    // back to the general error text.
    return if (redemptionState is RedemptionState.ConnectionError) {
        R.string.connection_error_dialog_message
    } else {
        R.string.general_error
    }
}

/**
 * Displays an alert dialog depending on the redemption state.
 */
@Composable
fun SetAlertDialogs(
    redemptionState: RedemptionState,
    onDismissed: () -> Unit = {},
) {
    // There is no else branch, so any state not listed here composes no dialog at all. Failed,
    // Error and ConnectionError all share one failure dialog.
    when {
        redemptionState == RedemptionState.RedeemSuccess ->
            RedemptionSuccessDialog(onDismissed = onDismissed)
        redemptionState == RedemptionState.Failed ||
                redemptionState == RedemptionState.Error ||
                redemptionState == RedemptionState.ConnectionError ->
            RedemptionFailedDialog(redemptionState = redemptionState)
        redemptionState == RedemptionState.InProgress ->
            RedemptionInProgressDialog()
    }
}

/**
 * Displays the failed redemption state alert dialog.
 */
@Composable
private fun RedemptionFailedDialog(
    redemptionState: RedemptionState
) {
    // Alert dialog's visibility.
    val isShowing = remember {
        // Because the flag is remembered, a dismissed dialog stays hidden across recompositions
        // while this call stays in composition. When it leaves composition and returns, the flag
        // resets to true and the dialog shows again.
        mutableStateOf(true)
    }
    if (isShowing.value) {
        // A tap outside, back press and the OK button all just clear the flag. No callback is
        // passed in, so the caller is never told the failure dialog closed.
        AlertDialog(
            onDismissRequest = { isShowing.value = false },
            confirmButton = {
                ConfirmButton(
                    onDismiss = { isShowing.value = false }
                )
            },
            title = {
                TitleText(titleResource = R.string.redeem_error_title)
            },
            text = {
                MessageText(
                    messageResource = redemptionErrorMessage(redemptionState)
                )
            }
        )
    }
}

/**
 * Displays the successful redemption state alert dialog.
 */
@Composable
private fun RedemptionSuccessDialog(
    onDismissed: () -> Unit = {}
) {
    // Alert dialog's visibility.
    val isShowing = remember {
        mutableStateOf(true)
    }
    if (isShowing.value) {
        // Dismissing by tapping outside or pressing back only hides the dialog. Only the OK button
        // also calls onDismissed, so the caller is notified on confirm and not otherwise.
        AlertDialog(
            onDismissRequest = { isShowing.value = false },
            confirmButton = {
                ConfirmButton(
                    onDismiss = {
                        isShowing.value = false
                        onDismissed()
                    }
                )
            },
            title = {
                TitleText(titleResource = R.string.redeem_complete_title)
            },
            text = {
                MessageText(messageResource = R.string.redeem_complete_msg)
            }
        )
    }
}

/**
 * Displays the in-progress redemption state alert dialog.
 */
@Composable
fun RedemptionInProgressDialog() {
    // No dismiss handling is set here, so the dialog stays for as long as the state is InProgress.
    SimpleProgressDialog(message = R.string.redeeming)
}

@Composable
@Preview
fun RedemptionSuccessDialogPreview() {
    // The preview uses the default no-op onDismissed, so confirming only hides the dialog.
    VyprTheme {
        RedemptionSuccessDialog()
    }
}

@Composable
@Preview
fun RedemptionFailedDialogPreview() {
    VyprTheme {
        RedemptionFailedDialog(redemptionState = RedemptionState.Failed)
    }
}

@Composable
@Preview
fun RedemptionFailedConnectivityDialogPreview() {
    // The preview passes ConnectionError, so it shows the connection error message rather than the
    // general one.
    VyprTheme {
        RedemptionFailedDialog(redemptionState = RedemptionState.ConnectionError)
    }
}
