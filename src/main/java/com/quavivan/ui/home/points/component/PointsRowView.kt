/*
 * Shows a points total as one centered row: a localized label, a gap, then the number passed in,
 * both in the same subtitle style and color. A divider follows the row. The preview renders it
 * inside the app theme.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quavivan.R
import com.quavivan.ui.theme.VyprTheme as AppTheme
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin as spacing

@Composable
fun PointsRowView(currentPoints: Int) {
    // The sides use the default spacing and the top and bottom use the small size, so the row is
    // shorter than it is wide-padded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = spacing(),
                top = spacing(Size.Small),
                bottom = spacing(Size.Small),
                end = spacing()
            ),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.points_total),
            style = AppTypography.subtitle,
            color = colorResource(id = R.color.dark_blue)
        )
        Spacer(modifier = Modifier.width(spacing()))
        // The count is shown with plain toString, so there is no grouping or locale formatting:
        // 1500 shows as "1500" and -5 as "-5".
        Text(
            text = currentPoints.toString(),
            style = AppTypography.subtitle,
            color = colorResource(id = R.color.dark_blue)
        )
    }
    // The divider sits outside the Row, so it is emitted as a sibling into whatever layout the
    // caller places this in, not beneath the row automatically.
    Divider()
}

@Preview
@Composable
fun PointsRowViewPreview() {
    AppTheme {
        PointsRowView(
            currentPoints = 313
        )
    }
}
