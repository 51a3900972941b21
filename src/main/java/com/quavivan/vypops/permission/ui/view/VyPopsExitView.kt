/*
 * Renders a full-width row holding only a close button, which calls the caller's onClose when
 * tapped. VyPopsExitView lays out the row and passes the callback to the private CloseButton,
 * which draws the filled Close icon inside a 24 dp icon button.
 */
package com.quavivan.vypops.permission.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VyPopsExitView(
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CloseButton(onClose)
    }
}

@Composable
private fun CloseButton(
    onClick: () -> Unit = {},
) {
    IconButton(onClick = onClick, modifier = Modifier.size(24.dp)) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}
