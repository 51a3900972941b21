/*
 * Compose helpers for edge-to-edge screens and font-scaled sizes. EdgeToEdgeScreen pads its
 * content by the safe-drawing insets. scaled multiplies a float by the context's font scale, so
 * 16f with a scale of 1.5 gives 24.dp.
 */
package ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.quavivan.R
import com.quavivan.util.getFontScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

// Full-size box padded by the window insets, with an optional background behind the padded area.
@Composable
public fun EdgeToEdgeScreen(
    containerColor: Color? = colorResource(R.color.primary_dark),
    content: @Composable () -> Unit,
) {
    val insets = WindowInsets.safeDrawing
    // Only the horizontal and top insets are applied, so the bottom inset adds no padding. For
    // example, a 24dp top inset and zero side insets give top padding of 24dp only.
    val paddingValues = insets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top).asPaddingValues()
    // The background modifier comes after the padding, so the color fills only the padded area and
    // leaves the inset strips uncolored. When containerColor is null, an empty Modifier is added
    // and no background is drawn.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .then(
                if (containerColor != null) Modifier.background(containerColor) else Modifier
            ),
        content = { content() },
    )
}

// Converts this value to dp, multiplied by the font scale of the given context's resources.
@Composable
public fun Float.scaled(context: Context = LocalContext.current): Dp =
    Dp(this * context.resources.getFontScale())
