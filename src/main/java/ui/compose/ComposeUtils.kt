package ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.y1_2
import androidx.compose.ui.platform.LocalContext
import com.quavivan.R
import com.quavivan.util.getFontScale
import res.colorResource
import unit.Dp

// Full-size box padded by the window insets, with an optional background behind the padded area.
@Composable
public fun EdgeToEdgeScreen(
    containerColor: y1_2? = colorResource(R.color.primary_dark),
    content: @Composable () -> Unit,
) {
    val insets = k0_2.d(g0_2.a)
    val paddingValues = h0_2.b(h0_2.d(insets, j0_2.p(j0_2.a.k(), j0_2.a.e())))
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
