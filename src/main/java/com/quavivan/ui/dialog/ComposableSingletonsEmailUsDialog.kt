/*
 * Supplies the e-mail dialog's two button labels as shared composable lambdas with RowScope
 * receivers, so they fit straight into button content slots. Both use the button text style, with
 * the e-mail label in black and the cancel label in dark blue.
 */
package com.quavivan.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

internal object ComposableSingletonsEmailUsDialog {
    // Label of the e-mail button.
    val emailUsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.email_us_dialog_email_button),
            style = AppTypography.button,
            color = colorResource(R.color.black),
        )
    }

    // Label of the cancel button.
    val emailUsCancelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.email_us_dialog_cancel_button),
            style = AppTypography.button,
            color = colorResource(R.color.dark_blue),
        )
    }
}
