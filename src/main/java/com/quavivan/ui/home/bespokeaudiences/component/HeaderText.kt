/*
 * Shows the group-code screen's title and subtitle as two full-width Text composables, one after
 * the other, plus a preview that wraps them in the app theme. HeaderText adds no layout container
 * of its own, so the caller's parent layout places the two texts.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.VyprTheme

@Composable
fun HeaderText(){
    // The title overrides the heading style's font size to 32sp with a 40sp line height and stops
    // after three lines.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        text = stringResource(R.string.group_code_screen_title),
        color = colorResource(R.color.dark_blue),
        lineHeight = 40.sp,
        maxLines = 3,
        style = AppTypography.heading.copy(fontSize = 32.sp)
    )
    // There is no top padding here, so the subtitle sits directly under the title's 8dp-padded
    // block.
    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = stringResource(R.string.group_code_screen_subtitle),
        color = colorResource(R.color.help_and_support_cell_body_text),
        lineHeight = 25.sp,
        maxLines = 3,
        style = AppTypography.body.copy(fontSize = 20.sp)
    )
}

@Preview(name = "HeaderText")
@Composable
fun HeaderTextPreview(){
    // VyprTheme wraps the preview so HeaderText renders inside the app theme.
    VyprTheme{
        HeaderText()
    }
}
