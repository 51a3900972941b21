package com.quavivan.ui.home.profile.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.quavivan.R
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel
import com.quavivan.ui.dialog.EmailUsDialog as EditDialog
import com.quavivan.ui.dialog.ErrorDialog
import com.quavivan.ui.dialog.SimpleProgressDialog as LoadingDialog
import ui.state.AccountScreenViewState

/**
 * Shows at most one dialog, picked by the view state; every dismiss and cancel action goes through
 * hideDialogs so the state can return to None.
 */
@Composable
public fun SetAccountDialogs(accountScreenViewState: AccountScreenViewState, viewModel: AccountScreenViewModel) {
    when (accountScreenViewState) {
        AccountScreenViewState.BirthdayEditDialog -> {
            EditDialog(
                titleId = R.string.birthday_edit_dialog_title,
                bodyId = R.string.birthday_edit_dialog_body,
                onClickRequest = {
                    viewModel.onEmailDialogEmailUsClicked()
                },
                onClickCancel = {
                    viewModel.hideDialogs()
                }
            )
        }
        AccountScreenViewState.EmailEditDialog -> {
            EditDialog(
                titleId = R.string.email_edit_dialog_title,
                bodyId = R.string.email_edit_dialog_body,
                onClickRequest = {
                    viewModel.onEmailDialogEmailUsClicked()
                },
                onClickCancel = {
                    viewModel.hideDialogs()
                }
            )
        }
        AccountScreenViewState.BirthdayPicker -> {
            // Method references keep the picker unaware of the view model; it reports the chosen
            // date as a string.
            val onDateSelected = viewModel::onBirthdateSelected
            val onDateCancel = viewModel::hideDialogs
            BirthdayDatePicker(
                date = viewModel.birthDate,
                onDateSelected = onDateSelected,
                onDateCancel = onDateCancel
            )
        }
        AccountScreenViewState.GenderSelection -> {
            // The flow is collected only while GenderSelection is the state, and the dialog
            // recomposes with the latest gender from consumerStateFlow.
            val gender = viewModel.consumerStateFlow.collectAsState().value.demographics.gender
            val onGenderUpdate = viewModel::onGenderSelected
            genderSelectionDialog(gender, onGenderUpdate)
        }
        AccountScreenViewState.LoadingDialog -> {
            LoadingDialog()
        }
        AccountScreenViewState.ErrorPaypal -> {
            ErrorDialog(
                titleId = R.string.dialog_error_title,
                messageId = R.string.paypal_taken_error,
                buttonActionId = viewModel::hideDialogs
            )
        }
        AccountScreenViewState.ErrorConsumer -> {
            ErrorDialog(
                titleId = R.string.update_consumer_error_title,
                messageId = R.string.update_consumer_error_unknown_error,
                buttonActionId = viewModel::hideDialogs
            )
        }
        // None draws nothing and ends the composable early.
        AccountScreenViewState.None -> return
    }
}
