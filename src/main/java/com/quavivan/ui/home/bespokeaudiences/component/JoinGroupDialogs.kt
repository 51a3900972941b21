/*
 * Renders the alert dialogs that the join-group flow shows for a ScreenState. SetDialogs chooses
 * the dialog from the state, and each dialog reports dismissal through a caller-supplied callback.
 * Both dialogs use the same black title and message text helpers and the same OK button. A dialog
 * stays composed only while screenState matches its branch.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.quavivan.ui.theme.AppTypography

import com.quavivan.R

import joingroup.ScreenState

/**
 * Resolves the string resource and draws it in black with the title typography. MessageText below
 * does the same with the body style.
 */
@Composable
private fun TitleText(@StringRes stringResId: Int) {
    Text(
        text = stringResource(stringResId),
        color = colorResource(R.color.black),
        style = AppTypography.title
    )
}

@Composable
private fun MessageText(@StringRes stringResId: Int) {
    Text(
        text = stringResource(stringResId),
        color = colorResource(R.color.black),
        style = AppTypography.body
    )
}

/**
 * The OK button forwards its click to the callback. Because the dialogs pass this same callback as
 * onDismissRequest, pressing OK and dismissing the dialog run identical code.
 */
@Composable
private fun DismissButton(
    onDismissClick: () -> Unit
) {
    Button(
        onClick = { onDismissClick() },
        content = { Text(text = stringResource(R.string.ok)) }
    )
}

@Composable
fun GroupCodeSuccessDialog(
    onSuccessDialogDismissed: () -> Unit
) {
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(true) }
    if (showDialog.value) {
        // Disabling dismissOnClickOutside means a tap outside the dialog does nothing. A back
        // press still triggers onDismissRequest, since DialogProperties leaves dismissOnBackPress
        // enabled by default.
        AlertDialog(
            onDismissRequest = { onSuccessDialogDismissed() },
            confirmButton = { DismissButton(onDismissClick = onSuccessDialogDismissed) },
            title = { TitleText(stringResId = R.string.group_code_added) },
            text = { MessageText(stringResId = R.string.thanks_for_adding_group) },
            properties = DialogProperties(
                dismissOnClickOutside = false
            )
        )
    }
}

@Composable
private fun NetworkErrorDialog(
    onNetworkErrorDialogDismissed: () -> Unit
) {
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(true) }
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { onNetworkErrorDialogDismissed() },
            confirmButton = { DismissButton(onDismissClick = onNetworkErrorDialogDismissed) },
            title = { TitleText(stringResId = R.string.connection_error) },
            text = { MessageText(stringResId = R.string.please_try_again_later) },
            properties = DialogProperties(
                dismissOnClickOutside = false
            )
        )
    }
}

// Shows the dialog that matches the current screen state, if any.
@Composable
fun SetDialogs(
    screenState: ScreenState,
    onNetworkErrorDialogDismissed: () -> Unit,
    onSuccessDialogDismissed: () -> Unit
) {
    // Any other state falls to the empty branch, so no dialog is shown. A visible dialog leaves
    // the screen as soon as screenState stops matching its branch.
    when (screenState) {
        is ScreenState.NetworkErrorState -> NetworkErrorDialog(onNetworkErrorDialogDismissed)
        is ScreenState.SuccessState -> GroupCodeSuccessDialog(onSuccessDialogDismissed)
        else -> {}
    }
}
