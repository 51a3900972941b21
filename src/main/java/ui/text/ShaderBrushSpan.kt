/*
 * Character span that replaces the paint's shader on each draw-state update, using the brush and
 * the currently set size provider.
 */
package ui.text

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.a3_2

import g1.l_2

class ShaderBrushSpan(private val shaderBrush: a3_2) : CharacterStyle(), UpdateAppearance {

    private var sizeProvider: l_2? = null

    fun setSizeProvider(sizeProvider: l_2?) {
        this.sizeProvider = sizeProvider
    }

    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            // 如果渐变需要，我们需要知道文本元素的大小
            val size = sizeProvider
            // With no provider set, the paint's existing shader is kept.
            if (size != null) {
                paint.shader =
                    shaderBrush.b(size.l())
            }
        }
    }
}
