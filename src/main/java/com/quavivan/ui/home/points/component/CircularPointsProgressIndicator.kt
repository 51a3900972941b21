/*
 * Draws a circular points progress ring with Compose. A whole percentage becomes a fraction, and a
 * Canvas turns that fraction into a round-capped arc that starts at the top and sweeps clockwise.
 * A second, faint full ring with a thin stroke is stacked in the same centred box. Previews show
 * the ring at 0, 50 and 100 percent.
 */
package com.quavivan.ui.home.points.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quavivan.R

@Composable
fun BoxScope.CircularPointsProgressIndicator(
    percentageCompleted: Int,
) {
    // The integer percent becomes a fraction, so 50 gives 0.5 and a 180 degree arc. Values outside
    // 0 to 100 are not clamped here.
    RoundedCircularProgressIndicator(
        progress = percentageCompleted.toFloat() / 100,
        modifier = Modifier
            .size(128.dp)
            .align(
                alignment = Alignment.Center,
            ),
        strokeWidth = 10.dp,
    )

    // Faint full ring drawn behind the progress arc
    RoundedCircularProgressIndicator(
        progress = 1F,
        modifier = Modifier
            .size(128.dp)
            .align(
                alignment = Alignment.Center,
            ).alpha(
                alpha = 0.5f,
            ).padding(5.dp),
        strokeWidth = 0.5.dp,
    )
}

/**
 * The previews wrap the indicator in a Box because it is a BoxScope extension that calls align.
 */
@Composable
@Preview
fun CircularPointsProgressIndicatorZeroPercentPreview() {
    Box(
        modifier = Modifier,
    ) {
        CircularPointsProgressIndicator(0)
    }
}

@Composable
@Preview
fun CircularPointsProgressIndicatorFiftyPercentPreview() {
    Box(
        modifier = Modifier,
    ) {
        CircularPointsProgressIndicator(50)
    }
}

@Composable
@Preview
fun CircularPointsProgressIndicatorOneHundredPercentPreview() {
    Box(
        modifier = Modifier,
    ) {
        CircularPointsProgressIndicator(100)
    }
}

@Composable
fun RoundedCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.dark_blue),
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) {
    // Stroke takes a width in pixels, so the Dp width is converted with the current density. The
    // round cap gives the arc rounded ends.
    val density = LocalDensity.current
    val stroke = with(density) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Round,
        )
    }

    // progressSemantics exposes the fraction to accessibility services, and focusable lets the
    // indicator take focus.
    Canvas(
        modifier
            .progressSemantics(progress)
            .focusable()
            .size(20.dp),
    ) {
        // In drawArc, an angle of 270 degrees is the top of the circle and angles grow clockwise.
        // A progress of 1 therefore sweeps a full 360 degree ring.
        drawProgressArcCentered(
            startAngle = 270f,
            sweepAngle = progress * 360f,
            color = color,
            stroke = stroke,
        )
    }
}

// Insets the arc by half the stroke width so the stroke stays inside the bounds
private fun DrawScope.drawProgressArcCentered(
    startAngle: Float,
    sweepAngle: Float,
    color: Color,
    stroke: Stroke,
) {
    // Only the width is read, so the arc assumes a square canvas. With a 128 dp canvas and a 10 dp
    // stroke, the inset is 5 dp and the arc box is 118 dp. The outer edge of the stroke then meets
    // the canvas edge.
    val distance = stroke.width / 2
    val size = (this.size.width - 2 * distance)
    val topLeft = Offset(distance, distance)
    val arcSize = Size(size, size)
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = topLeft,
        size = arcSize,
        style = stroke,
    )
}
