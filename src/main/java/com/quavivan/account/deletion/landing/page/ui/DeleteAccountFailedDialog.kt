/*
 * Shows an alert dialog saying that account deletion failed, with a title, a message and one OK
 * button read from string resources. The dialog holds no visibility state, so the caller shows it
 * and must hide it from inside onConfirm.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Composable
fun DeleteAccountFailedDialog(
    onConfirm: () -> Unit
) = AlertDialog(
    onDismissRequest = { /* No action */ },
    confirmButton = {
        ConfirmButton(onConfirm = onConfirm)
    },
    title = {
        TitleText()
    },
    text = {
        MessageText()
    },
    backgroundColor = Color.h(),
)

/**
 * Renders the dialog in the IDE preview with a no-op confirm action, so pressing OK there does
 * nothing.
 */
@Composable
@Preview
fun DeleteAccountFailedDialogPreview() = DeleteAccountFailedDialog(onConfirm = {})

@Composable
private fun TitleText() = Text(
    text = stringResource(id = R.string.account_deletion_delete_failed_dialog_title),
    color = colorResource(id = R.color.black),
    style = AppTypography.titleStyles().dialogTitle()
)

@Composable
private fun MessageText() = Text(
    text = stringResource(id = R.string.account_deletion_delete_failed_dialog_message),
    color = colorResource(id = R.color.black),
    style = AppTypography.bodyStyles().dialogMessage()
)

@Composable
private fun ConfirmButton(onConfirm: () -> Unit) = Button(
    onClick = { onConfirm() },
) {
    Text(
        text = stringResource(id = R.string.account_deletion_delete_failed_dialog_ok)
    )
}
