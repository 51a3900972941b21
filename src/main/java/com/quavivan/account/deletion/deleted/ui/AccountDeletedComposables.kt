/*
 * Holds one reusable composable lambda that runs in a button's RowScope and shows the
 * account-deleted done label in button typography. Callers pass this single instance as a button's
 * content.
 */
package com.quavivan.account.deletion.deleted.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

object AccountDeletedComposables {
    val doneButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.account_deleted_done),
            style = AppTypography.button
        )
    }
}
