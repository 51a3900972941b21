/*
 * Renders a Material button with a plain string label, ResourceButtonColors and the default
 * Material elevation, spanning the available width but sized to and centred on its content, plus a
 * public preview.
 */
package com.quavivan.common.view.control

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin as dimension

@Composable
fun StandardButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike PillButton, the horizontal margin goes on the button as well as on its label, and the
    // button keeps Material's default shape.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(
                vertical = dimension(Size.Small),
                horizontal = dimension()
            )
            .fillMaxWidth()
            .wrapContentWidth(),
        colors = ResourceButtonColors(),
        elevation = ButtonDefaults.elevation()
    ) {
        // The label sets no text alignment and uses the theme's button typography rather than
        // AppTypography.button.
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    vertical = dimension(Size.Small),
                    horizontal = dimension()
                ),
            style = MaterialTheme.typography.button
        )
    }
}

@[Composable Preview]
fun StandardButtonPreview() {
    StandardButton(
        text = "Hello, world",
        onClick = { }
    )
}
