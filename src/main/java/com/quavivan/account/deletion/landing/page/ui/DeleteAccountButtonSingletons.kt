/*
 * Holds one shared composable content lambda with a RowScope receiver that renders the localized
 * delete-account label in body typography wherever row content is expected.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

object DeleteAccountButtonSingletons {

    val deleteAccountButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.account_deletion_delete_account_button),
            style = AppTypography.body
        )
    }
}
