/*
 * Holds one Shapes set, built once, whose small, medium and large shapes round their corners by 8,
 * 12 and 20 dp.
 */
package com.quavivan.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/** app/ui/theme/ThemeShapes.java is the decompiled copy. */
object AppShapes {
    private val shapes = Shapes(RoundedCornerShape(8.dp), RoundedCornerShape(12.dp), RoundedCornerShape(20.dp))

    fun default(): Shapes = shapes
}
