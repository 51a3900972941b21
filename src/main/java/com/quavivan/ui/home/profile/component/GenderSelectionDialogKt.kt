package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.quavivan.R

import com.quavivan.ui.theme.AppTypography

/** Composable lambdas of the gender selection dialog, held once as singletons. */
object GenderSelectionDialogSingletons {

    // Shows the dialog with a selection callback that does nothing.
    private val previewDialog: @Composable () -> Unit = {
        GenderSelectionDialog(onGenderSelected = remember { { _: Int -> } })
    }

    /**
     * Title slot of the dialog, filled by previewTitleText; one lambda instance shared by every
     * caller of this object.
     */
    val titleContent: @Composable () -> Unit = {
        previewTitleText()
    }

    // Label of the dialog's OK button.
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_action_ok),
            color = colorResource(R.color.dark_blue),
            style = AppTypography.button
        )
    }
}
