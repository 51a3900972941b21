/*
 * Renders one profile cell as an icon beside a column with a small header label from a string
 * resource and the cell's value on a single line. A blank or whitespace-only value swaps the icon
 * for a warning drawable.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

/**
 * The Image and the Column are emitted as siblings, so the caller's layout decides how they sit.
 * The modifier applies only to the text column, not to the icon.
 */
@Composable
public fun AccountProfileBaseContent(
    icon: Int,
    titleRes: Int,
    contentText: String,
    modifier: Modifier
) {
    // A blank value shows a warning icon instead of the cell icon
    Image(
        painter = painterResource(id = if (contentText.isBlank()) {
            R.drawable.ic_triangle_warning
        } else {
            icon
        } ),
        contentDescription = "cell content description")
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = titleRes),
            color = colorResource(R.color.profile_cell_header_text),
            fontSize = 12.sp,
            style = AppTypography.body
        )
        // A long value is cut to one line ending in an ellipsis rather than wrapping.
        Text(
            text = contentText,
            color = colorResource(R.color.profile_cell_body_text),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.body
        )
    }
}
