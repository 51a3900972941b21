/*
 * Holds the error dialog's OK label as one shared composable lambda, with the same ok-action
 * string and button style as the confirmation dialog's label but coloured dark blue instead of
 * black.
 */
package com.quavivan.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

internal object ComposableSingletonsErrorDialog {
    // Label of the error dialog's OK button.
    val errorDialogContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            style = AppTypography.button,
            color = colorResource(R.color.dark_blue),
        )
    }
}
