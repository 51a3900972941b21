/*
 * Draws a recording screen as a full-size column: a 24 dp gap, a white question card, and a bottom
 * cluster holding a time bubble and a record button. RecordingOverlay takes all state as
 * parameters and passes them down: question and stimulus go to Question, while isRecording,
 * elapsedRecordTime and onRecordClick go to BottomOfScreen. No state is stored here apart from the
 * pulse animation, so each recomposition redraws from the current parameters. While
 * elapsedRecordTime.isRunning is true the button pulses, and a red ring around it fills as seconds
 * go by.
 */
package com.quavivan.vypops.recording.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.skydoves.landscapist.glide.GlideImage

import com.quavivan.R
import com.quavivan.ui.theme.Size

import model.RecordingProgress as ElapsedRecordTime

import com.quavivan.ui.theme.AppTypography as appTypography
import com.quavivan.ui.theme.margin as marginFor

@Composable
fun RecordingOverlay(
    isRecording: Boolean,
    elapsedRecordTime: ElapsedRecordTime,
    question: String,
    stimulus: String?,
    onRecordClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Question(question = question, stimulus = stimulus)
        BottomOfScreen(isRecording, elapsedRecordTime, onRecordClick)
    }
}

@Composable
fun Question(question: String, stimulus: String?) {
    // The outer padding comes before clip and background, so it becomes a transparent margin
    // around the white card. The second padding then insets the content inside the card; swapping
    // the order would change which area is painted white.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(align = Alignment.Center)
            .padding(marginFor())
            .clip(MaterialTheme.shapes.medium)
            .background(Color.White)
            .padding(marginFor(Size.Small)),
        verticalArrangement = Arrangement.Top
    ) {
        // Heading
        Text(
            text = stringResource(R.string.vypops_recording_question_heading),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.primary_dark),
            style = appTypography.heading
        )

        // Question text, with stimulus image (optional), if provided
        Row {
            // With no stimulus the row holds only the text, which takes the whole width through
            // weight(1f).
            if (stimulus != null) {
                StimulusImage(stimulus)
            }

            // Question text
            Text(
                text = question,
                modifier = Modifier
                    .weight(1f),
                color = Color.Black,
                style = appTypography.body,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
private fun StimulusImage(stimulus: String) {
    // The stimulus string goes straight to Glide as its image model and is shown as a 50 dp tile
    // with 25 percent rounded corners.
    GlideImage(
        imageModel = stimulus,
        modifier = Modifier
            .padding(end = marginFor(Size.Small), top = 6.dp)
            .size(50.dp)
            .clip(RoundedCornerShape(25))
    )
}

@Composable
private fun BottomOfScreen(
    isRecording: Boolean,
    elapsedRecordTime: ElapsedRecordTime,
    onRecordClick: () -> Unit
) {
    // This column fills the height left below the question card, and Arrangement.Bottom pushes its
    // children to the bottom edge of that space.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CountdownTimer(elapsedRecordTime)
        RecordFloatingActionButton(
            isRecording = isRecording,
            elapsedRecordTime = elapsedRecordTime,
            onRecordClick = onRecordClick
        )

        AnimatedVisibility(
            visible = !isRecording,
            content = { }
        )
        // Holds the button up from the screen edge by the extra-large margin.
        Spacer(
            modifier = Modifier.height(marginFor(Size.ExtraLarge))
        )
    }
}

@Composable
private fun CountdownTimer(elapsedRecordTime: ElapsedRecordTime) {
    // Draws a dark translucent circle and centres whatever text elapsedRecordTime supplies inside
    // it.
    Box(
        modifier = Modifier
            .size(marginFor(Size.Large))
            .clip(CircleShape)
            .background(colorResource(R.color.transparent_black)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = elapsedRecordTime.text,
            color = colorResource(R.color.white),
            style = appTypography.body,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun RecordFloatingActionButton(
    isRecording: Boolean,
    modifier: Modifier = Modifier,
    elapsedRecordTime: ElapsedRecordTime,
    onRecordClick: () -> Unit = { }
) {
    // One red value is shared by the progress ring and the button so the two always match.
    val color = colorResource(R.color.red)
    // Pulses the button while the record time is running
    val targetProminentSize = if (elapsedRecordTime.isRunning) {
        val recordButtonSizeTransition = rememberInfiniteTransition()
        // The scale runs from 1 to 1.2 over 300 ms, then back again in reverse, so one full pulse
        // takes 600 ms.
        val pulsingSize by recordButtonSizeTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(300, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
        pulsingSize
    } else {
        // A scale of 1 leaves the ring and button at their normal size when the timer is not
        // running.
        1f
    }

    Box(contentAlignment = Alignment.Center) {
        // with makes the scale factor `this`, so the ring's scale modifier and the button call
        // both use the same value.
        with(targetProminentSize) {
            CircularProgressIndicator(
                progress = elapsedRecordTime.seconds.toFloat() / 60,
                modifier = Modifier
                    .size(84.dp)
                    .scale(this)
                    .clip(CircleShape)
                    .background(colorResource(R.color.transparent_black).copy(alpha = 0.3f)),
                color = color,
                strokeWidth = 40.dp
            )
            // Passes the caller's modifier, the current scale factor, the shared colour, the
            // recording flag and 300 along to RecordingButton.
            RecordingButton(onRecordClick, modifier, this, color, isRecording, 300)
        }
    }
}
