/*
 * Holds the confirmation dialog's OK button label as one shared composable lambda that shows the
 * ok-action string in the button text style.
 */
package com.quavivan.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

/**
 * Being an object, it keeps a single instance of the lambda that every use shares instead of
 * building a new one.
 */
internal object ComposableSingletonsConfirmationDialog {
    // Label of the confirmation dialog's OK button.
    val confirmationDialogContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            style = AppTypography.button,
            color = colorResource(R.color.black),
        )
    }
}
