/*
 * Stores three fixed composable lambdas used around GenderSelectionDialog: the dialog itself, its
 * title, and the confirm button's label.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

object GenderSelectionDialogSingletons {
    /**
     * The selection callback is empty, so choosing a gender from this instance has no effect.
     */
    val dialogLambda: @Composable () -> Unit = {
        GenderSelectionDialog(
            onGenderSelected = { },
        )
    }
    val titleLambda: @Composable () -> Unit = {
        TitleText()
    }
    /**
     * The RowScope receiver lets this fill a button's row content, showing the OK string in dark
     * blue button typography.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            style = AppTypography.typography().button(),
            color = colorResource(R.color.dark_blue),
        )
    }
}
