/*
 * Compose UI for entering a group code: a label, a single-line outlined field and a separate error
 * message. The caller owns the text, the FocusRequester and the ScreenState. Edits go out through
 * onGroupCodeChanged and come back in as groupCode. When the state becomes Error or Invalid, the
 * field takes focus and shows the keyboard, but only Error turns the focused outline red. Pressing
 * Done hides the keyboard, releases focus and then calls onGroupCodeSubmitted.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavivan.R
import joingroup.ScreenState
import com.quavivan.ui.theme.AppTypography

@Composable
internal fun GroupTextField(
    groupCode: String,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onGroupCodeChanged: (String) -> Unit,
    onGroupCodeSubmitted: () -> Unit,
    screenState: ScreenState,
    focusManager: FocusManager
) {
    // Keyed on screenState, so it reruns only when the state changes. It runs after composition,
    // when the requester is already attached to the field below.
    LaunchedEffect(key1 = screenState) {
        if (screenState is ScreenState.Error || screenState is ScreenState.Invalid) {
            // Invalid also refocuses the field, even though its outline stays dark blue.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Text(
        text = stringResource(R.string.group_code_screen_code),
        style = AppTypography.body,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.help_and_support_cell_body_text),
        fontSize = 16.sp,
        lineHeight = 20.sp
    )

    Spacer(modifier = Modifier.height(6.dp))

    OutlinedTextField(
        value = groupCode,
        onValueChange = { onGroupCodeTextChanged(onGroupCodeChanged,it) },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                onGroupTextFieldFocusChanged(keyboardController,focusManager,it)
            },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            autoCorrect = false
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onGroupTextFieldKeyboardAction(keyboardController,focusRequester,onGroupCodeSubmitted,this)
            }
        ),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = colorResource(R.color.help_and_support_cell_body_text),
            backgroundColor = Color.White,
            focusedBorderColor = colorResource(id = getOutlineColor(screenState))
        )
    )
}

private fun onGroupTextFieldFocusChanged(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    focusState: FocusState
) {
    // Gaining focus brings up the keyboard. Losing focus clears focus through the shared
    // FocusManager.
    if (focusState.isFocused)
        keyboardController?.show()
    else
        focusManager.clearFocus()
}

private fun KeyboardActionScope.onGroupTextFieldKeyboardAction(
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    onGroupCodeSubmitted: () -> Unit,
    scope: KeyboardActionScope
) {
    // Keyboard and focus are released before the callback, so submission starts with the keyboard
    // already dismissed.
    keyboardController?.hide()
    focusRequester.freeFocus()
    onGroupCodeSubmitted()
}

private fun onGroupCodeTextChanged(
    onGroupCodeChanged: (String) -> Unit,
    it: String
) {
    // Passes each new value straight through, with no trimming or case change.
    onGroupCodeChanged(it)
}

@Composable
internal fun ShowErrorText() {
    Text(
        text = stringResource(R.string.group_code_screen_code_error),
        style = AppTypography.body,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.bespoke_audience_red),
        fontSize = 16.sp,
        modifier = Modifier.imePadding(),
        lineHeight = 20.sp
    )
}

@Composable
private fun getOutlineColor(screenState: ScreenState): Int {
    // Returns a resource id that colorResource resolves at the call site. Error gives red. Any
    // other state, including Invalid, gives dark blue.
    return if (screenState is ScreenState.Error)
        R.color.bespoke_audience_red
    else
        R.color.dark_blue
}
