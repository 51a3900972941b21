/*
 * Provides a full-width, flat, rounded action button whose centred label comes from a string
 * resource id. Its default green and text colours and its button typography can be overridden by
 * callers.
 */
package app.galnofen.composables

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quavivan.common.view.control.ResourceButtonColors
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin

@Composable
fun NextButton(
    label: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ResourceButtonColors = ResourceButtonColors(R.color.predict_green, R.color.predict_text),
    textStyle: TextStyle = AppTypography.button,
    onClick: () -> Unit
    ) {

    // The vertical space above and below the button comes from the theme's small margin rather
    // than a fixed dp value.
    var labelPadding = margin(Size.Small)

    // The caller's modifier is applied first, then the outer vertical padding, full width and a 36
    // dp minimum height. Zero elevation when enabled, pressed and disabled keeps the button flat.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = labelPadding)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 36.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        shape = RoundedCornerShape(4.dp),
        colors = colors
    ) {
        // The 16 dp horizontal and 6 dp vertical inner padding keeps the label away from the 4 dp
        // rounded edges.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            text = stringResource(label),
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}
