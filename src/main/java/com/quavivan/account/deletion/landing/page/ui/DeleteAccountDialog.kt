/*
 * Builds the confirmation dialog for deleting an account, with one button to keep the account and
 * one to delete it. The caller owns a boolean visibility state and passes it in with the view
 * model. Each button sets that state to false and then runs its own callback. The confirm callback
 * forwards to the view model's delete action.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavivan.R
import com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel
import com.quavivan.ui.theme.AppTypography

/**
 * The flag is never read here, only set to false, so the caller must compose this dialog only
 * while the flag is true.
 */
@Composable
fun DeleteAccountDialog(
    isDeleteAccountDialogShowing: MutableState<Boolean>,
    viewModel: AccountDeletionViewModel
) {
    AlertDialog(
        onDismissRequest = {},
        text = { TitleText() },
        confirmButton = {
            ConfirmButton(
                isDeleteAccountDialogShowing,
                onConfirmClicked = { viewModel.onDeleteAccountClick() })
        },
        dismissButton = {
            DismissButton(isDeleteAccountDialogShowing, onDismissClicked = {})
        },
        backgroundColor = Color.White
    )
}

@Composable
private fun DismissButton(
    isDeleteAccountDialogShowing: MutableState<Boolean>,
    onDismissClicked: () -> Unit
) {
    // The flag is cleared before the callback runs, so the dialog hides even though the callback
    // passed in does nothing.
    Button(onClick = {
        isDeleteAccountDialogShowing.value = false
        onDismissClicked()
    }) {
        Text(
            text = stringResource(id = R.string.account_deletion_delete_dialog_keep_account_button),
            color = colorResource(id = R.color.black)
        )
    }
}

@Composable
private fun ConfirmButton(
    isDeleteAccountDialogShowing: MutableState<Boolean>,
    onConfirmClicked: () -> Unit
) {
    // Hides the dialog first and then asks the view model to delete the account.
    Button(onClick = {
        isDeleteAccountDialogShowing.value = false
        onConfirmClicked()
    }) {
        Text(
            text = stringResource(id = R.string.account_deletion_delete_dialog_delete_account_button),
            color = colorResource(id = R.color.black)
        )
    }
}

@Composable
private fun TitleText() {
    Text(
        text = stringResource(id = R.string.account_deletion_delete_dialog_title),
        color = colorResource(id = R.color.black),
        style = AppTypography.titleStyles().textStyle()
    )
}

@Preview(
    name = "NexusOne",
    device = "spec:width=1080px,height = 2340px,dpi = 440"
)
@Preview(name = "PIXEL 4", device = Devices.PIXEL_4)
@Preview(name = "PIXEL 6", device = Devices.PIXEL_6)
@Preview(name = "PIXEL 7 PRO", device = Devices.PIXEL_7_PRO)
@Preview(name = "PIXEL 8 PRO", device = Devices.PIXEL_8_PRO)
@Preview(name = "PIXEL C", device = Devices.PIXEL_C)
@Preview(name = "PIXEL 9", device = Devices.PIXEL_9)
@Preview(name = "FOLD", device = Devices.FOLDABLE)
@Preview(name = "Desktop", device = Devices.DESKTOP)
@Preview(name = "TABLET", device = Devices.TABLET)
@Composable
fun DeleteAccountDialogPreview() {
    // The preview still draws the dialog with the flag false, because the dialog ignores the
    // flag's value.
    val isDeleteAccountDialogShowing = remember { mutableStateOf(false) }
    DeleteAccountDialog(
        isDeleteAccountDialogShowing,
        viewModel = hiltViewModel()
    )
}
