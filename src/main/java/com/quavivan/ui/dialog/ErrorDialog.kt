/*
 * Shows a modal alert whose title and body come from string resources, with a single OK button.
 * The alert hides itself once OK is pressed or it is dismissed. Whether it is visible is kept in
 * remembered state inside the composable, so callers only hear about OK presses, never about
 * dismissals.
 */
package com.quavivan.ui.dialog

import androidx.annotation.StringRes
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
import com.quavivan.ui.theme.AppTypography

@Composable
fun ErrorDialog(
    @StringRes titleTextResource: Int,
    @StringRes bodyTextResource: Int,
    onOkClicked: () -> Unit,
) {
    // Starts true and is remembered at this call site, so once set false the dialog stays hidden
    // for the rest of this composition even though the caller keeps invoking it.
    val (isShown, setShownState) = remember { mutableStateOf(true) }
    if (!isShown) return

    // A back press or outside tap only hides the dialog; onOkClicked is not called in that case.
    AlertDialog(
        onDismissRequest = { setShownState(false) },
        confirmButton = {
            OkButton {
                onOkClicked()
                setShownState(false)
            }
        },
        title = {
            TitleText(titleTextResource)
        },
        text = {
            MessageText(bodyTextResource)
        },
    )
}

@Composable
@Preview
fun ErrorDialogPreview() {
    ErrorDialog(R.string.update_consumer_error_title, R.string.update_consumer_error_unknown_error) {}
}

@Composable
private fun MessageText(@StringRes messageResource: Int) {
    Text(
        text = stringResource(messageResource),
        color = colorResource(R.color.black),
        style = AppTypography.body,
    )
}

@Composable
private fun OkButton(onOkClicked: () -> Unit) {
    Button(onClick = onOkClicked) {
        Text(stringResource(R.string.ok))
    }
}

@Composable
private fun TitleText(@StringRes titleResource: Int) {
    Text(
        text = stringResource(titleResource),
        color = colorResource(R.color.black),
        style = AppTypography.title,
    )
}
