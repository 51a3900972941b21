/*
 * Shows an error dialog after account deletion fails, with a heading, a message and one
 * acknowledgement button. It holds no visibility state of its own, unlike the confirmation dialog,
 * so all closing behaviour comes from the onConfirm callback the caller passes in.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Composable
fun DeleteAccountFailedDialog(onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ConfirmButton(onConfirm) },
        title = { TitleText() },
        text = { MessageText() },
        backgroundColor = Color.White,
    )
}

@Composable
private fun MessageText() {
    Text(
        text = stringResource(R.string.account_deletion_delete_failed_dialog_message),
        color = colorResource(R.color.black),
        style = AppTypography.body
    )
}

/**
 * Private to this file, so it does not clash with the same-named ConfirmButton and TitleText in
 * the confirmation dialog file.
 */
@Composable
private fun ConfirmButton(
    onConfirm: () -> Unit,
) {
    TextButton(
        onClick = { onConfirm() },
        content = {
            Text(
                text = stringResource(R.string.account_deletion_delete_failed_dialog_confirm_button),
                color = colorResource(R.color.red),
                style = AppTypography.body
            )
        }
    )
}

@Composable
private fun TitleText() {
    Text(
        text = stringResource(R.string.account_deletion_delete_failed_dialog_title),
        color = colorResource(R.color.black),
        style = AppTypography.heading
    )
}
