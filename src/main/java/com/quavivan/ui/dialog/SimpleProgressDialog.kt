/*
 * Shows a blocking spinner dialog with an optional message line beneath it. Back presses and
 * outside taps are turned off and the dismiss callback does nothing, so the dialog stays up until
 * the caller stops composing it. The inner padding of the box and the gap above the message both
 * use the theme's margin value.
 */
package com.quavivan.ui.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quavivan.R
import com.quavivan.ui.theme.AppColors
import com.quavivan.ui.theme.margin as dialogPadding

@Composable
fun SimpleProgressDialog(@StringRes message: Int? = null) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        Column(
            modifier = Modifier
                .background(AppColors.modalBackground(), RoundedCornerShape(8.dp))
                .padding(dialogPadding()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
            // With a null message only the spinner is drawn.
            if (message != null) {
                SubHeading(message)
            }
        }
    }
}

@Composable
@Preview
private fun SimpleProgressDialogPreview() {
    SimpleProgressDialog(R.string.redeeming)
}

@Composable
private fun SubHeading(@StringRes message: Int) {
    Text(
        text = stringResource(message),
        modifier = Modifier
            .padding(top = dialogPadding()),
    )
}
