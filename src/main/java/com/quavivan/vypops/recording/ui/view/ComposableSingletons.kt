package com.quavivan.vypops.recording.ui.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

// Heading shown inside the recording overlay's animated visibility block.
internal val recordingButtonHeading: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.vypops_recording_button_heading),
        color = colorResource(R.color.white),
        style = AppTypography.textStyles().heading()
    )
}

// Back navigation icon of the video recorder screen.
internal val goBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = X.a_2.a(V.a_2.b_2.a),
        contentDescription = "Go Back",
        tint = colorResource(R.color.white)
    )
}
