/*
 * Shows points as a completion percentage. The count is converted once by toPercentComplete, and
 * that single value drives both a circular progress indicator and a percentage label stacked in
 * one Box.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quavivan.R
import com.quavivan.extension.toPercentComplete
import com.quavivan.ui.theme.AppTypography as headlineTextStyles
import com.quavivan.ui.theme.margin as marginFor

@Composable
fun ColumnScope.PointsTickerView(points: Int) {
    val progress = points.toPercentComplete()

    // wrapContentSize lets the Box take its children's size. TopEnd is the default position for
    // children, so the indicator sits there unless it aligns itself.
    Box(
        modifier = Modifier.align(Alignment.CenterHorizontally).wrapContentSize().padding(top = marginFor()),
        contentAlignment = Alignment.TopEnd,
    ) {
        // Drawn first, so the percentage text that follows is drawn on top of it.
        CircularPointsProgressIndicator(progress)
        PercentCompletedText(progress)
    }
}

@Composable
private fun BoxScope.PercentCompletedText(percent: Int) {
    // percent_complete is used as a format pattern, with the integer as its only argument.
    // Kotlin's String.format formats with the default locale.
    Text(
        text = String.format(stringResource(R.string.percent_complete), percent),
        style = headlineTextStyles.heading,
        modifier = Modifier.padding(marginFor()).align(Alignment.Center),
        color = colorResource(R.color.dark_blue),
        fontSize = 24.sp
    )
}
