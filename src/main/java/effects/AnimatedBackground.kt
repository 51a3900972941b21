/*
 * Draws a full-size white layer whose alpha rises from 0 to 0.15 over one second.
 */
package effects

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A light glow that fades in once behind a screen's content. */
@Composable
fun AnimatedBackground() {
    val alpha = remember { Animatable(0f) }
    // Keyed on Unit, the animation starts once when the layer enters composition, not on each
    // recomposition; remember keeps its progress across recompositions.
    LaunchedEffect(Unit) { alpha.animateTo(0.15f, tween(1000)) }
    Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = alpha.value)))
}
