/*
 * Offers two Compose helpers: a full-size box that pads content clear of the top and side system
 * insets with an optional background, and a float-to-Dp conversion scaled by display density.
 */
package com.quavivan.util.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.quavivan.R
import com.quavivan.util.densityScale

@Composable
fun EdgeToEdgeScreen(
    backgroundColor: Color? = colorResource(R.color.primary_dark),
    content: @Composable () -> Unit
) {
    // Keeps the content clear of the system insets at the top and on both sides.
    val windowInsetsPadding = WindowInsets.safeDrawing
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
        .asPaddingValues()
    // Padding is applied before the background, so the colour fills only the area inside the
    // insets, not the inset strips.
    var backgroundModifier = Modifier
        .fillMaxSize()
        .padding(windowInsetsPadding)
    // A null colour leaves the box without a background; the default is the primary_dark colour
    // resource.
    if (backgroundColor != null)
        backgroundModifier = backgroundModifier.background(backgroundColor)

    Box(modifier = backgroundModifier) {
        content()
    }
}

@Composable
fun dpToPx(value: Float, context: Context = LocalContext.current): Dp {
    // The result is value times densityScale for the current display metrics; for example, a scale
    // of 2 turns 10f into Dp(20f).
    return Dp(value * densityScale(context.resources.displayMetrics))
}
