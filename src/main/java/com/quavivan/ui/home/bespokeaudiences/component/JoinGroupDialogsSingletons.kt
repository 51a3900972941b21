/*
 * Supplies fixed composable slot lambdas for the join-group dialogs: a title and a message for the
 * group-code-added success case and for the connection error case, plus an OK button label.
 * Because they are properties of a singleton object, each lambda is created once and every caller
 * reuses the same instance.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

internal object JoinGroupDialogsSingletons {
    val groupCodeAddedTitleLambda: @Composable () -> Unit = { DialogTitle(R.string.group_code_added_success_title) }
    val groupCodeAddedMessageLambda: @Composable () -> Unit = { DialogMessage(R.string.group_code_added_success_message) }
    val connectionErrorTitleLambda: @Composable () -> Unit = { DialogTitle(R.string.connection_error_dialog_title) }
    val connectionErrorMessageLambda: @Composable () -> Unit = { DialogMessage(R.string.connection_error_dialog_message) }
    /**
     * The RowScope receiver lets this label be passed directly to button content slots that expect
     * a RowScope lambda.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            color = colorResource(R.color.black),
            style = AppTheme.typography.button
        )
    }
}
