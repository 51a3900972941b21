package com.quavivan.account.deletion.deleted.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

// Label of the "done" button on the account deleted screen.
internal val accountDeletedDoneButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.account_deleted_done),
        style = AppTypography.buttonStyles().label()
    )
}
