/*
 * Draws a full-width row with rounded corners, filled with the disabled-state color and holding
 * centered text from a string resource, plus a preview of it. The row has no click handler, so it
 * only looks like a button. Its 36 dp minimum height, 4 dp corners and 16 by 6 dp text padding use
 * the same values as NextButton.
 */
package com.quavivan.galnofen.view.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin
import com.quavivan.ui.theme.Size

/**
 * Displays a non-clickable, disabled-looking button with the given text as the content.
 */
@Composable
fun GalnoFenDisabledView(@StringRes stringResource: Int) {
    // The clip comes before the background so the color fills only the rounded shape. The padding
    // comes after the background so the vertical space sits inside the colored area rather than
    // around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 36.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.predict_disabled_state))
            .padding(
                vertical = margin(Size.Small),
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(stringResource),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 6.dp,
                ),
            color = colorResource(id = R.color.predict_text),
            textAlign = TextAlign.Center,
            style = AppTypography.button,
        )
    }
}

/**
 * Shows the view over a white background in the IDE preview, with the next string as sample text.
 */
@Preview(
    backgroundColor = 0xFFFFFFFF, // ARGB (white)
    showBackground = true,
)
@Composable
fun GalnoFenDisabledViewPreview() {
    GalnoFenDisabledView(R.string.next)
}
