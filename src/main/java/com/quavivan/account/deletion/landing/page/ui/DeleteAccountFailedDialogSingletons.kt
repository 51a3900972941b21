/*
 * Holds the composable lambdas that fill the content, icon and confirm-label slots of the failed
 * account deletion dialog. Because they live in an object, each lambda is created once and the
 * same instance is passed on every recomposition.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography as appTypography

internal object DeleteAccountFailedDialogSingletons {

    /**
     * Takes no receiver, unlike the confirm slot, so it fits any slot typed () -> Unit.
     */
    val contentSlot: @Composable () -> Unit = {
        DeleteAccountFailedContent()
    }

    val iconSlot: @Composable () -> Unit = {
        DeleteAccountFailedIcon()
    }

    // Label of the dialog's confirm TextButton.
    val confirmButtonSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            color = colorResource(R.color.dark_blue),
            style = appTypography.button
        )
    }
}
