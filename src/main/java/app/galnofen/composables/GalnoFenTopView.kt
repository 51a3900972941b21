/*
 * Draws a full-width top row holding only a back arrow. The arrow is left-aligned and vertically
 * centred, and tapping it runs the caller's onBack callback.
 */
package app.galnofen.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GalnoFenTopView(
    modifier: Modifier,
    onBack: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BackButton(onBack)
    }
}

@Composable
private fun BackButton(onClick: () -> Unit = {}) {
    // The default empty onClick lets the button render with no action. The button is fixed at 24
    // dp square.
    IconButton(
        modifier = Modifier.size(24.dp),
        onClick = onClick
    ) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
