/*
 * Draws the account deletion header: a close icon pinned to the top-right corner and the screen
 * title centred in the same full-width Box. Tapping the icon calls the supplied onClose, and the
 * view keeps no state of its own.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Composable
fun AccountDeletionExitView(
    onClose: () -> Unit
) {
    // The Box fills the width, so the title is centred across the screen.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd
    ) {
        // Declared before the title, so the title is drawn on top of the button wherever the two
        // overlap.
        CloseButton(
            onClose = onClose,
            modifier = Modifier.align(alignment = Alignment.TopEnd)
        )
        Text(
            modifier = Modifier.align(
                alignment = Alignment.Center
            ),
            text = stringResource(id = R.string.account_deletion_screen_title),
            style = AppTypography.heading
        )
    }
}

@Composable
private fun CloseButton(
    onClose: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Fixed at 24dp. The string resource is the icon's content description for accessibility
    // services, and the tint is always black.
    IconButton(
        modifier = modifier
            .size(24.dp),
        onClick = onClose,
        content = { Icon(Icons.Default.Close, stringResource(R.string.accessibility_account_deletion_exit_button), tint = colorResource(R.color.black)) }
    )
}
