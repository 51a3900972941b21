/*
 * Each colour resource is resolved during composition and wrapped in a State. That lets a Material
 * Button recompose when the resource value or the enabled flag changes, and both the background
 * and the content colour go through one shared helper.
 */
package com.quavivan.common.view.control

import androidx.annotation.ColorRes
import androidx.compose.material.ButtonColors
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.quavivan.R

/** Button colours from two colour resources; a disabled button shows both faded. */
class ResourceButtonColors(
    @ColorRes private val backgroundColor: Int = R.color.dark_blue,
    @ColorRes private val contentColor: Int = R.color.white,
) : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> = colorFor(backgroundColor, enabled)

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> = colorFor(contentColor, enabled)

    /**
     * colorResource reads the value for the current configuration, so this must run in
     * composition. rememberUpdatedState keeps one State object across recompositions and only
     * updates its value.
     */
    @Composable
    private fun colorFor(@ColorRes id: Int, enabled: Boolean): State<Color> {
        val color = colorResource(id)
        // copy sets the alpha to ContentAlpha.disabled rather than scaling it, so a colour that is
        // already translucent also ends up at exactly that alpha.
        return rememberUpdatedState(if (enabled) color else color.copy(alpha = ContentAlpha.disabled))
    }
}
