/*
 * Maps each account update state to the dialog that should be on screen and wires the dialog
 * callbacks back to the view model. The birthday and email states show a dialog that offers
 * contacting support. The birth date state opens a date picker that starts at the view model's
 * stored date. Gender selection reads the current gender from the consumer state flow, and the
 * loading and saving states share one progress dialog.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.quavivan.R
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel
import com.quavivan.ui.dialog.EmailUsDialog as EditDialog
import com.quavivan.ui.dialog.ErrorDialog
import com.quavivan.ui.dialog.SimpleProgressDialog as LoadingDialog
import accountstate.UpdateState as AccountScreenViewState

/**
 * Shows at most one dialog, picked by the view state; every dismiss and cancel action goes through
 * resetUpdateState so the state can return to Idle.
 */
@Composable
public fun SetAccountDialogs(accountScreenViewState: AccountScreenViewState, viewModel: AccountScreenViewModel) {
    when (accountScreenViewState) {
        // Birthday and email cannot be edited here. These dialogs only offer contacting support,
        // and dismissing one resets the state.
        AccountScreenViewState.BirthdayEditDialog -> {
            EditDialog(
                titleTextResource = R.string.birthday_edit_dialog_title,
                bodyTextResource = R.string.birthday_edit_dialog_body,
                onEmailUsClicked = {
                    viewModel.contactSupport()
                },
                onDismiss = {
                    viewModel.resetUpdateState()
                }
            )
        }
        AccountScreenViewState.EmailEditDialog -> {
            EditDialog(
                titleTextResource = R.string.email_edit_dialog_title,
                bodyTextResource = R.string.email_edit_dialog_body,
                onEmailUsClicked = {
                    viewModel.contactSupport()
                },
                onDismiss = {
                    viewModel.resetUpdateState()
                }
            )
        }
        AccountScreenViewState.EditBirthDate -> {
            // The picker's callback takes a String, so updateBirthDate is passed as a method
            // reference without wrapping.
            val onDateSelected = viewModel::updateBirthDate
            val onDateCancel = viewModel::resetUpdateState
            BirthdayDatePicker(
                date = viewModel.birthDate,
                onDateSelected = onDateSelected,
                onDateCancel = onDateCancel
            )
        }
        AccountScreenViewState.GenderSelection -> {
            // collectAsState subscribes during composition, so this branch recomposes when the
            // consumer state changes. The gender read from it is the one the dialog starts with.
            val gender = viewModel.getConsumerStateFlow().collectAsState().value.demographics.gender
            val onGenderUpdate = viewModel::updateGender
            GenderSelectionDialog(gender, onGenderUpdate)
        }
        AccountScreenViewState.Loading, AccountScreenViewState.Saving -> {
            LoadingDialog()
        }
        AccountScreenViewState.PaypalAddressTaken -> {
            ErrorDialog(
                titleTextResource = R.string.dialog_error_title,
                bodyTextResource = R.string.paypal_taken_error,
                onOkClicked = viewModel::resetUpdateState
            )
        }
        AccountScreenViewState.Failed -> {
            ErrorDialog(
                titleTextResource = R.string.update_consumer_error_title,
                bodyTextResource = R.string.update_consumer_error_unknown_error,
                onOkClicked = viewModel::resetUpdateState
            )
        }
        // These states return early and emit no dialog from this function.
        AccountScreenViewState.Idle, AccountScreenViewState.DeleteAccountPrompt -> return
    }
}
