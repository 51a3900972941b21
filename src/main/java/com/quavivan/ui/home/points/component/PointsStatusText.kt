/*
 * Shows a centred, scrollable status message inside a column. The caller's integer goes through
 * toStatusTextRes to get a string resource, which is then drawn in the empty-state colour using
 * body typography with a 24sp line height.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavivan.R
import com.quavivan.extension.toStatusTextRes
import com.quavivan.ui.theme.AppTypography as bodyTextStyles
import com.quavivan.ui.theme.margin as marginFor

@Composable
fun ColumnScope.PointsStatusText(statusStringId: Int) {
    val statusText = getStatusText(statusStringId)
    // Padding comes before verticalScroll, so the margin and the 36dp bottom gap stay outside the
    // scrolling area. The final align centres the text in the parent column.
    Text(
        text = statusText,
        color = colorResource(R.color.steers_empty_state),
        textAlign = TextAlign.Center,
        style = bodyTextStyles.body.copy(lineHeight = 24.sp),
        modifier = Modifier.padding(marginFor()).padding(bottom = 36.dp).verticalScroll(rememberScrollState()).align(Alignment.CenterHorizontally),
    )
}

@Composable
private fun getStatusText(statusStringId: Int): String {
    // The incoming integer is not used as a resource id directly; toStatusTextRes maps it first.
    return stringResource(statusStringId.toStatusTextRes())
}
