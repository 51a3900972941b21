/*
 * Lays out a full-width top bar whose only content is a 24 dp back arrow icon button that calls
 * the caller's onBack lambda. A preview renders the bar with a no-op callback.
 */
package com.quavivan.galnofen.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun GalnoFenTopView(modifier: Modifier, onBack : () -> Unit) {
    // fillMaxSize takes all the available space, and wrapContentHeight then lets the row measure
    // at its content's height, centered within that space. SpaceBetween changes nothing with a
    // single child.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxSize().wrapContentHeight().padding(0.dp)
    ) {
        BackButton(onBack)
    }
}

@Composable
private fun BackButton(onClick : () -> Unit = {}) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp),
    ) {
        // With a null contentDescription, accessibility services get no label for this icon.
        Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
    }
}

@Preview
@Composable
fun GalnoFenTopViewPreview() {
    GalnoFenTopView(modifier = Modifier, onBack = {})
}
