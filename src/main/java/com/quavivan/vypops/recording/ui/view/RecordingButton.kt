/*
 * Draws a circular floating action button that, while recording, scales in a white circle holding
 * a stop-recording icon and rotates that icon. RecordingButton starts a float animation and hands
 * its State down through the nested composables, which read the value only at the innermost call.
 * RecordingButtonContent controls when the icon appears and disappears, with scale animations that
 * last durationMillis. The elevation argument is not used as a shadow; it scales the whole button.
 */
package com.quavivan.vypops.recording.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.quavivan.R

import com.quavivan.ui.theme.DefaultMargin
import com.quavivan.ui.theme.margin as marginFor


@Composable
fun RecordingButton(
    onFabClicked: () -> Unit,
    modifier: Modifier,
    elevation: Float,
    backgroundColor: Color,
    isRecording: Boolean,
    durationMillis: Int
) {
    // The target is -90 degrees while recording and 0 otherwise, and the rotation runs 100 ms
    // shorter than the scale animation. For example, 400 gives a 300 ms turn inside a 400 ms
    // scale-in, so the icon stops turning before it reaches full size.
    val rotation = animateFloatAsState(
        targetValue = if (isRecording) -90f else 0f,
        animationSpec = tween(durationMillis = durationMillis - 100, easing = FastOutSlowInEasing)
    )
    // The padding is applied before the fixed DefaultMargin size. Scale is a drawing transform, so
    // elevation changes how big the button looks but not how much space it takes in the layout.
    FloatingActionButton(
        onClick = onFabClicked,
        modifier = modifier
            .padding(marginFor())
            .height(DefaultMargin)
            .width(DefaultMargin)
            .scale(elevation),
        backgroundColor = backgroundColor
    ) {
        RecordingButtonContent(isRecording, durationMillis, backgroundColor, rotation)
    }
}

/**
 * Reading the State here, during composition of AnimatedRecordingIcon, makes that scope recompose
 * on every animation frame.
 */
private fun currentRotation(rotation: State<Float>): Float {
    return rotation.value
}

@Composable
private fun RecordingButtonContent(
    isRecording: Boolean,
    durationMillis: Int,
    backgroundColor: Color,
    rotation: State<Float>
) {
    // The icon's scale-out plays when isRecording turns false, so the icon shrinks while the
    // rotation returns toward 0.
    AnimatedVisibility(
        visible = isRecording,
        enter = scaleIn(
            animationSpec = tween(durationMillis = durationMillis)
        ),
        exit = scaleOut(
            animationSpec = tween(durationMillis = durationMillis)
        )
    ) {
        AnimatedRecordingIcon(backgroundColor, rotation)
    }
}

@Composable
private fun AnimatedVisibilityScope.AnimatedRecordingIcon(
    backgroundColor: Color,
    rotation: State<Float>
) {
    RecordingIcon(
        currentRotation(rotation),
        backgroundColor
    )
}

@Composable
private fun RecordingIcon(rotation: Float, color: Color) {
    // A white disc sits behind the icon, which is tinted with the button's background color so the
    // two colors match.
    Surface(
        shape = CircleShape,
        color = Color.White
    ) {
        RecordingIconContent(rotation, color)
    }
}

@Composable
private fun RecordingIconContent(rotation: Float, color: Color) {
    // The 16 dp padding comes before the rotation, so the icon turns about the centre of the
    // padded box.
    Icon(
        ImageVector.vectorResource(R.drawable.recording_rectangle),
        stringResource(R.string.vypops_stop_recording),
        modifier = Modifier
            .padding(16.dp)
            .rotate(rotation),
        tint = color
    )
}
