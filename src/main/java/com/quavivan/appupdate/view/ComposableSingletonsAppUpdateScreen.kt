/*
 * Holds the two button labels of the update screen as fixed composable lambdas for a Row-scoped
 * button slot. One shows the later text and the other the submit text, both centred in button
 * typography with default horizontal margin and small vertical margin.
 */
package com.quavivan.appupdate.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin as marginFor

object ComposableSingletonsAppUpdateScreen {
    /**
     * As a val in an object, each use shares this single lambda instance rather than building a
     * new one.
     */
    val laterButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_update_later_button_text),
            modifier = Modifier.padding(
                horizontal = marginFor(),
                vertical = marginFor(Size.Small)
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.button
        )
    }

    val submitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_update_submit_button_text),
            modifier = Modifier.padding(
                horizontal = marginFor(), vertical = marginFor(Size.Small)
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.button
        )
    }
}
