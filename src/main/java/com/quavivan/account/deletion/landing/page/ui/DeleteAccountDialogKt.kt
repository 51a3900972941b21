/*
 * Shows a confirmation dialog for deleting the account, whose visibility rests on a Boolean
 * MutableState owned by the caller. Each button sets that state to false and then runs its action.
 * The confirm button calls the view model's onDeleteAccountClick, and the cancel button runs an
 * empty lambda. The dialog only writes the flag and never reads it, so the caller must compose it
 * only while the flag is true.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel
import com.quavivan.ui.theme.AppTypography

@Composable
fun DeleteAccountDialog(
    isDeleteAccountDialogShowing: MutableState<Boolean>,
    viewModel: AccountDeletionViewModel,
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ConfirmButton(isDeleteAccountDialogShowing = isDeleteAccountDialogShowing) { viewModel.onDeleteAccountClick() } },
        dismissButton = { DismissButton(isDeleteAccountDialogShowing = isDeleteAccountDialogShowing) {} },
        text = { TitleText() },
        backgroundColor = Color.White,
    )
}

@Composable
private fun DismissButton(
    isDeleteAccountDialogShowing: MutableState<Boolean>,
    onCancelButtonClicked: () -> Unit,
) {
    TextButton(
        onClick = {
            // Hide the dialog before running the click action
            isDeleteAccountDialogShowing.value = false
            onCancelButtonClicked.invoke()
        },
        content = {
            Text(
                text = stringResource(R.string.account_deletion_delete_dialog_cancel_button),
                color = colorResource(R.color.dark_blue),
                style = AppTypography.body
            )
        }
    )
}

@Composable
private fun ConfirmButton(
    isDeleteAccountDialogShowing: MutableState<Boolean>,
    onDeleteAccountButtonClicked: () -> Unit,
) {
    TextButton(
        onClick = {
            // Hide the dialog before running the click action
            isDeleteAccountDialogShowing.value = false
            onDeleteAccountButtonClicked.invoke()
        },
        content = {
            Text(
                text = stringResource(R.string.account_deletion_delete_dialog_confirm_button),
                color = colorResource(R.color.red),
                style = AppTypography.body
            )
        }
    )
}

@Composable
private fun TitleText() {
    Text(
        text = stringResource(R.string.account_deletion_delete_dialog_title),
        color = colorResource(R.color.black),
        style = AppTypography.heading
    )
}
