/*
 * Holds a reusable composable lambda that renders the recording button's white heading text, meant
 * to be passed in as the content of an AnimatedVisibility.
 */
package com.quavivan.vypops.recording.ui.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

/**
 * Heading text shown inside the recording button's animated visibility.
 */
object RecordingButtonComposables {

    /**
     * It is typed as an AnimatedVisibilityScope extension so it can be handed over directly as
     * animated content.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.vypops_recording_button_heading),
            color = colorResource(id = R.color.white),
            style = AppTheme.typography().baseStyle(),
        )
    }
}
