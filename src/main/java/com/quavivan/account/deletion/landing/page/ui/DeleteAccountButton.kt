/*
 * Shows a full-width red delete-account button and a confirmation dialog that appears once the
 * button is pressed. A remembered Boolean state is shared between the button body, which sets it
 * to true, and DeleteAccountDialog, which gets the same state and the view model. Each press opens
 * the dialog and then runs the action returned by viewModel.getNoOpAction().
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.quavivan.R
import com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin

@Composable
fun DeleteAccountButton(
    viewModel: AccountDeletionViewModel
) {
    // remember keeps the flag across recompositions. Changing it recomposes this function, which
    // then includes the dialog.
    val showDialog = remember { mutableStateOf(false) }

    if (showDialog.value) {
        DeleteAccountDialog(
            showDialog,
            viewModel
        )
    }

    DeleteAccountButtonBody(
        state = showDialog
    ) {
        deleteAccount(viewModel)
    }
}

private fun deleteAccount(viewModel: AccountDeletionViewModel) {
    // getNoOpAction returns a function, and the second pair of parentheses calls it at once.
    viewModel.getNoOpAction()()
}

@Composable
private fun DeleteAccountButtonBody(
    state: MutableState<Boolean>,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = margin(Size.Medium)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(size = 10.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.red),
                contentColor = colorResource(id = R.color.white)
            ),
            onClick = { confirmDeleteAccount(state, onClick) },
            content = DeleteAccountButtonSingletons.deleteAccountButtonLambda
        )
    }
}

// Opens the confirmation dialog, then notifies the caller.
private fun confirmDeleteAccount(state: MutableState<Boolean>, onClick: () -> Unit) {
    // The flag is set first, so the dialog shows on the next recomposition whatever onClick does.
    state.value = true
    onClick()
}
