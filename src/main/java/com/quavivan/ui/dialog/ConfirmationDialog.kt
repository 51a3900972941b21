/*
 * Shows a modal alert with a single message and an OK button, taking the message either as a
 * string resource id or as plain text. The resource overload resolves the id and delegates to the
 * text overload. Both a dismiss request and the OK button call the same onDismissed callback, so
 * the caller controls whether the dialog stays composed.
 */
package com.quavivan.ui.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavivan.R
import com.quavivan.ui.theme.AppColors
import com.quavivan.ui.theme.AppTypography

@Composable
fun ConfirmationDialog(@StringRes message: Int, onDismissed: () -> Unit) {
    ConfirmationDialog(stringResource(message), onDismissed)
}

@Composable
fun ConfirmationDialog(message: String, onDismissed: () -> Unit) {
    // The rounded shape comes from the modifier's background while backgroundColor is transparent,
    // so the AppColors modal colour shows through the dialog surface.
    AlertDialog(
        onDismissRequest = onDismissed,
        confirmButton = { ConfirmButton(onDismissed) },
        modifier = Modifier
            .background(
                color = AppColors.modalBackground(),
                shape = RoundedCornerShape(8.dp)
            ),
        text = { TitleText(message) },
        backgroundColor = Color.Transparent
    )
}

@Composable
private fun TitleText(message: String) {
    Text(
        text = message,
        color = colorResource(R.color.black),
        style = AppTypography.title
    )
}

@Composable
private fun ConfirmButton(onDismissed: () -> Unit) {
    Button(onClick = onDismissed) {
        Text("OK")
    }
}

@Preview(showBackground = true)
@Composable
private fun ConfirmationDialogPreview() {
    ConfirmationDialog(R.string.redeem_confirmation) {}
}
