/*
 * Fixed Compose colours kept as one object: base colours first, then role names that alias base
 * colours instead of defining new values.
 */
package com.quavivan.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's colours (app/ui/theme/ThemeColors.java is the decompiled copy of the first ones). */
object AppColors {
    val primary = Color(0xFF1F43FF)
    val secondary = Color(0xFF2E5B7C)
    val tertiary = Color(0xFFFFCC02)
    val surface = Color(0xFFDCB20A)
    val error = Color(0xFFFF0053)
    val success = Color(0xFFF44336)
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    val warning = Color(0xFFF5F5F5)
    val scrim = Color(0x80FFFFFF)
    val overlay = Color(0x33FFFFFF)
    val dark = Color(0xFF0D2A40)
    val accent = Color(0xFF74BCF7)
    val muted = Color(0xFFB3B3B3)
    val info = Color(0xFF363636)
    val light = white
    val highlight = Color(0xFF4AD0A0)
    val border = Color(0xFFE4E6E8)
    val shadow = Color(0xFF4A3AFF)
    val divider = Color(0xFFF8F8F8)
    val transparent = Color(0x00000000)

    /**
     * These roles share values with base colours, so changing dark also changes primaryVariant and
     * background, and changing white changes light and onPrimary.
     */
    val primaryVariant = dark
    val background = dark
    val onPrimary = white
    val onSurface = black

    /**
     * The predict set likewise follows highlight, white, warning and info.
     */
    val predictPrimary = highlight
    val predictBackground = white
    val predictSurface = warning
    val predictOnPrimary = info

    /** Behind the text of the app's modal dialogs, which is black. */
    fun modalBackground(): Color = white
}
