/*
 * Draws a full-width, flat material button with 4 dp rounded corners and centered text from a
 * string resource, and calls onClick when pressed. A preview is included. The colors default to a
 * ResourceButtonColors built from the predict green and predict text resources, and the text style
 * defaults to the app's button style. Most callers only need to pass the text id and the click
 * handler.
 */
package com.quavivan.galnofen.view.composables

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin

import com.quavivan.common.view.control.ResourceButtonColors as PillButtonColors

@Composable
fun NextButton(
    text: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    pillButtonColors: PillButtonColors = PillButtonColors(
        primary = R.color.predict_green,
        onPrimary = R.color.predict_text,
    ),
    style: TextStyle = AppTypography.styles().button(),
    onClick: () -> Unit,
) {
    val absoluteElevation = 0.dp
    // The three positional values are the default, pressed and disabled elevations. With all of
    // them set to zero, the button casts no shadow in any state.
    val elevation = ButtonDefaults.elevation(absoluteElevation, absoluteElevation, absoluteElevation)
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = Dimens.dimen(Size.Small))
            .fillMaxWidth()
            .defaultMinSize(minHeight = 36.dp),
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = pillButtonColors,
        elevation = elevation,
    ) {
        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 6.dp,
                ),
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}

@Preview(
    name = "Button Preview",
    backgroundColor = 0xFFFFFFFF, // ARGB (white)
    showBackground = true,
)
@Composable
private fun NextButtonPreview() {
    // Previews the button with the OK string and a click handler that does nothing.
    NextButton(R.string.dialog_action_ok, onClick = {})
}
