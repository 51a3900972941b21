/*
 * Renders a fully rounded Material button with a string resource label and the supplied colors,
 * enabled state and text style. The button spans the available width and then shrinks to its
 * content, and a preview shows it with the OK dialog label.
 */
package com.quavivan.common.view.control

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin as dimension
import com.quavivan.common.view.control.ResourceButtonColors as PillButtonColors

@Composable
fun PillButton(
    text: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    pillButtonColors: PillButtonColors = PillButtonColors(),
    style: TextStyle = AppTypography.button,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(50) // 50% radius = fully rounded

    // Padding comes before fillMaxWidth, so the vertical margin lies outside the button.
    // wrapContentWidth then shrinks the button to its content and centres it within the full
    // width.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = dimension(Size.Small))
            .fillMaxWidth()
            .wrapContentWidth(),
        enabled = enabled,
        shape = shape,
        colors = pillButtonColors
    ) {
        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(
                    vertical = dimension(Size.Small),
                    horizontal = dimension()
                ),
            textAlign = TextAlign.Center,
            style = style
        )
    }
}

@Preview
@Composable
private fun PillButtonPreview() {
    PillButton(
        text = com.quavivan.R.string.dialog_action_ok,
        onClick = { }
    )
}
