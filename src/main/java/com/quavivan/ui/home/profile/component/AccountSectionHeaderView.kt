/*
 * Draws one profile section header: a column fixed at 46dp whose only child is the title text,
 * followed by a 1dp divider in the profile stroke color. The private modifier gives the text the
 * profile background, theme margins and vertical centering, and it is wrapped in composed so it
 * can read color resources.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavivan.ui.theme.AppTypography as headerTypography
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.R
import com.quavivan.ui.theme.Size

@Composable
fun AccountSectionHeaderView(title: String) {
    // The 46dp height is the whole header, because the text's fillMaxHeight takes all of it.
    Column(
        modifier = Modifier
            .height(46.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.accountSectionHeaderModifier(),
            text = title,
            fontSize = 18.sp,
            color = colorResource(id = R.color.dark_blue),
            style = headerTypography.subtitle
        )
    }

    // The divider sits outside the Column, so it is placed by the caller's layout below the header
    // rather than inside the 46dp.
    Divider(
        color = colorResource(id = R.color.profile_background_stroke),
        thickness = 1.dp
    )
}

/**
 * colorResource is composable, so it can only be called inside composed and not in a plain
 * Modifier extension.
 */
private fun Modifier.accountSectionHeaderModifier(): Modifier = composed {
    // Background comes before padding, so the color covers the padded margins too. fillMaxHeight
    // followed by wrapContentHeight centers the text line in the height left after padding.
    this
        .background(color = colorResource(id = R.color.profile_background))
        .padding(
            start = marginFor(),
            top = marginFor(Size.Small),
            end = marginFor(),
            bottom = marginFor(Size.Small)
        )
        .fillMaxWidth()
        .fillMaxHeight()
        .wrapContentHeight(Alignment.CenterVertically)
}
