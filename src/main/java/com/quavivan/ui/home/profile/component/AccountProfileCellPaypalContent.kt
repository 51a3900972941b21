/*
 * Renders a profile cell for editing a PayPal entry: an icon, a label and a single-line text
 * field, each styled from the view model's InputState. Text and state are read from
 * AccountScreenViewModel, and edits go back through onInputTextChanged. Gaining focus calls
 * setInputStateDone, and any keyboard action saves and checks the input before clearing focus. A
 * separate effect drops focus when the on-screen keyboard is hidden, and the when-helpers at the
 * end map each state to a resource id.
 */
package com.quavivan.ui.home.profile.component

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.quavivan.R
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel
import com.quavivan.ui.theme.AppTypography
import accountstate.InputState

@Composable
fun AccountProfileCellPaypalContent(viewModel: AccountScreenViewModel, modifier: Modifier) {
    val inputState = viewModel.inputState
    val inputText = viewModel.inputText
    val focusManager = LocalFocusManager.current

    // Reads the IME inset on each recomposition, so keyboard show and hide changes recompose this
    // cell and can clear focus.
    ClearFocusOnKeyboardHide(focusManager)

    // The Image is emitted outside the Column, so where it sits depends on the layout scope of the
    // caller.
    Image(
        painter = painterResource(getIconRes(inputState)),
        contentDescription = "paypal cell content description",
        colorFilter = ColorFilter.tint(colorResource(getIconColor(inputState))),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Label
        Text(
            text = stringResource(getPayPalCellLabel(inputState)),
            color = colorResource(getHeaderTextColor(inputState)),
            fontSize = 12.sp,
            style = AppTypography.body
        )

        // remember keeps one FocusRequester across recompositions; a fresh instance each time
        // would not match the one bound to the field's modifier.
        val requester = remember { FocusRequester() }

        // Input
        BasicTextField(
            value = inputText,
            onValueChange = viewModel::onInputTextChanged,
            modifier = Modifier
                .focusRequester(requester)
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    onEmailFocusChanged(viewModel, focusState)
                }
                .onKeyEvent {
                    // On Enter the field requests focus for itself.
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                        requester.requestFocus()
                    }
                    // Returning false leaves the key event unconsumed, so the text field and its
                    // keyboard actions still receive it.
                    false
                },
            singleLine = true,
            textStyle = AppTypography.body.copy(
                color = colorResource(R.color.profile_cell_body_text),
                fontSize = 16.sp,
            ),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text
            ),
            keyboardActions = KeyboardActions(
                onAny = { onPayPalKeyboardDone(viewModel, focusManager) }
            ),
        )
    }
}

/**
 * Only gaining focus changes state; losing focus leaves whatever state was last set, such as
 * Invalid, until the field is focused again.
 */
private fun onEmailFocusChanged(
    model: AccountScreenViewModel,
    focusState: FocusState,
) {
    if (focusState.isFocused) {
        model.setInputStateDone()
    }
}

/**
 * Wired to onAny, so every IME action lands here. Saving comes first so the validity check sees
 * the current input; if it fails, focus stays on the field.
 */
private fun onPayPalKeyboardDone(model: AccountScreenViewModel, focusManager: FocusManager) {
    model.saveBirthDateInput()

    if (model.isBirthDateInputValid()) {
        focusManager.clearFocus()
    }
}

@Composable
private fun ClearFocusOnKeyboardHide(focusManager: FocusManager) {
    // The keyboard counts as visible when the IME bottom inset is above zero pixels, for example 0
    // when it is hidden.
    val isVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Keyed on isVisible, so the effect restarts only when visibility flips, including the first
    // composition; a true value does nothing.
    LaunchedEffect(key1 = isVisible) {
        if (!isVisible) {
            focusManager.clearFocus()
        }
    }
}

/**
 * Only Invalid gets a distinct header color; Empty, Done and Valid share the normal one.
 */
private fun getHeaderTextColor(inputState: InputState): Int =
    when (inputState) {
        InputState.Invalid -> R.color.profile_invalid
        else -> R.color.profile_cell_header_text
    }

private fun getPayPalCellLabel(inputState: InputState): Int =
    when (inputState) {
        InputState.Done -> R.string.profile_paypal_cell_editing
        InputState.Invalid -> R.string.profile_paypal_cell_invalid
        // With no else branch, a new InputState value will not compile here or in getIconColor
        // until it is mapped.
        InputState.Empty, InputState.Valid -> R.string.profile_paypal_cell
    }

/**
 * Done and Valid share primary_dark, while Empty is tinted as a warning and Invalid as an error.
 */
private fun getIconColor(inputState: InputState): Int =
    when (inputState) {
        InputState.Done -> R.color.primary_dark
        InputState.Empty -> R.color.profile_warning
        InputState.Invalid -> R.color.profile_invalid
        InputState.Valid -> R.color.primary_dark
    }

/**
 * Empty and Invalid both show the warning triangle, e.g. Empty gives ic_triangle_warning tinted
 * profile_warning, while Done and Valid show the PayPal icon.
 */
private fun getIconRes(inputState: InputState): Int =
    when (inputState) {
        InputState.Empty,
        InputState.Invalid,
            -> R.drawable.ic_triangle_warning

        else -> R.drawable.ic_profile_paypal
    }
