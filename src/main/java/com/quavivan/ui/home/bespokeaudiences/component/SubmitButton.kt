/*
 * Draws the full-width submit button for the group-code screen. SubmitButton sets its colors,
 * height, enabled state and click handler, then hands its content to SubmitButtonContent, which
 * reads the same screenState to show either a progress spinner or the submit label. A click hides
 * the soft keyboard, clears focus and only then calls the submit callback.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavivan.common.view.control.ResourceButtonColors
import com.quavivan.R
import joingroup.ScreenState

@Composable
fun SubmitButton(
    keyboardController: SoftwareKeyboardController?,
    onGroupCodeSubmitted: () -> Unit,
    enabled: Boolean,
    screenState: ScreenState,
    focusManager: FocusManager
) {

    val submitButtonSpec =
        ResourceButtonColors(backgroundColor = R.color.dark_blue, contentColor = R.color.white)

    // Both conditions must hold. For example, enabled = true with a Loading state gives false, so
    // the button cannot be tapped again while Loading.
    val isEnabled = enabled && screenState != ScreenState.Loading

    val modifier = Modifier
        .fillMaxWidth()
        .height(60.dp)

    // Hide the keyboard and drop focus before submitting the code.
    val onClick = {
        keyboardController?.hide()
        focusManager.clearFocus()
        onGroupCodeSubmitted()
    }

    // The content lambda takes a RowScope receiver because Button's content slot requires one.
    val buttonContent: @Composable RowScope.() -> Unit = {
        SubmitButtonContent(screenState)
    }

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        colors = submitButtonSpec,
        content = buttonContent
    )
}

@Composable
private fun SubmitButtonContent(screenState: ScreenState) {
    // Loading shows a spinner in place of the label, and every other state shows the bold 16sp
    // submit text.
    if (screenState is ScreenState.Loading) {
        CircularProgressIndicator(
            modifier = Modifier.wrapContentSize(),
            color = colorResource(id = R.color.dark_blue)
        )
    } else Text(
        text = stringResource(R.string.group_code_screen_submit_button),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp
    )
}
