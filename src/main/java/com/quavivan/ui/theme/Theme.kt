/*
 * Defines one dark and one light Material colour palette, plus two theme wrappers that apply them.
 * VyprPredictTheme pairs the light palette with the predict typography, and VyprTheme pairs the
 * dark palette with the vypr typography. Both use the default shapes, and content inside either
 * reads these values through MaterialTheme.
 */
package com.quavivan.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val darkColors = darkColors(
    primary = AppColors.primary,
    primaryVariant = AppColors.primaryVariant,
    secondary = AppColors.secondary,

    background = AppColors.background,
    surface = AppColors.surface,
    error = AppColors.error,
    onPrimary = AppColors.onPrimary,
    onSecondary = AppColors.surface,
    onBackground = AppColors.onPrimary,
    onSurface = AppColors.onSurface,
    onError = AppColors.onPrimary
)

/**
 * primaryVariant is not given here, so the light palette keeps the library's default for it.
 * primary and secondary share one colour.
 */
private val lightColors = lightColors(
    primary = AppColors.predictPrimary,
    secondary = AppColors.predictPrimary,

    background = AppColors.predictBackground,
    surface = AppColors.predictSurface,
    error = AppColors.error,
    onPrimary = AppColors.predictOnPrimary,
    onSecondary = AppColors.predictOnPrimary,
    onBackground = AppColors.predictOnPrimary,
    onSurface = AppColors.predictOnPrimary,
    onError = AppColors.onPrimary
)

@Composable
fun VyprPredictTheme(content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = lightColors,
        typography = AppTypography.predictTypography(),
        shapes = AppShapes.default(),
        content = content
    )
}

@Composable
fun VyprTheme(content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = darkColors,
        typography = AppTypography.vyprTypography(),
        shapes = AppShapes.default(),
        content = content
    )
}
