/*
 * Shows a modal alert dialog whose title and body come from string resources, with an email-us
 * confirm button and a cancel button. The dialog keeps its own visibility flag in remembered
 * state. Either button first hides the dialog and then calls the matching caller callback. Outside
 * taps and system dismiss requests are ignored, so only the two buttons close it. Two previews
 * render it with different title and body string pairs.
 */
package com.quavivan.ui.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Composable
fun EmailUsDialog(
    titleTextResource: Int,
    bodyTextResource: Int,
    onEmailUsClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The flag starts true and is only ever set to false, so once hidden the dialog stays gone in
    // this composition; the caller must remove it or give it a new key to show it again.
    var isShowing by remember { mutableStateOf(true) }
    if (isShowing) {
        AlertDialog(
            dismissButton = {
                CancelButton { isShowing = false; onDismiss.invoke() }
            },
            confirmButton = { EmailUsButton { isShowing = false; onEmailUsClicked.invoke() } },
            onDismissRequest = {},
            title = { TitleText(titleTextResource) },
            text = { MessageText(bodyTextResource) },
            properties = DialogProperties(dismissOnClickOutside = false),
            backgroundColor = Color.White,
        )
    }
}

@Composable
private fun TitleText(titleResource: Int) {
    // The title and body differ only in typography style; both are drawn in the black color
    // resource.
    val text = stringResource(id = titleResource)
    val style = AppTypography.heading
    Text(
        text = text,
        color = colorResource(id = R.color.black),
        style = style,
    )
}

@Composable
private fun MessageText(messageResource: Int) {
    val text = stringResource(id = messageResource)
    val style = AppTypography.body
    Text(
        text = text,
        color = colorResource(id = R.color.black),
        style = style,
    )
}

@Composable
private fun EmailUsButton(onEmailUsClicked: () -> Unit) {
    Button(onClick = { onEmailUsClicked() }) {
        Text(text = stringResource(R.string.email_us))
    }
}

@Composable
private fun CancelButton(onCancelClicked: () -> Unit) {
    Button(onClick = { onCancelClicked() }) {
        Text(text = stringResource(R.string.cancel))
    }
}

/**
 * The previews pass no-op callbacks, so a button click there only hides the dialog.
 */
@Preview("Email Edit")
@Composable
fun EmailEditEmailUsDialogPreview() {
    EmailUsDialog(
        titleTextResource = R.string.email_edit_dialog_title,
        bodyTextResource = R.string.email_edit_dialog_body,
        onEmailUsClicked = {},
        onDismiss = {},
    )
}

@Preview("Birthday Email Edit")
@Composable
fun BirthdayEditEmailUsDialogPreview() {
    EmailUsDialog(
        titleTextResource = R.string.birthday_edit_dialog_title,
        bodyTextResource = R.string.birthday_edit_dialog_body,
        onEmailUsClicked = {},
        onDismiss = {},
    )
}
