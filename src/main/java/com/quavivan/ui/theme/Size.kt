/*
 * Defines a five-step size scale from VerySmall to ExtraLarge, maps each step to a margin
 * dimension resource, and adds a fixed default margin.
 */
package com.quavivan.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quavivan.R

/**
 * margin() has a branch for every entry, so a new entry needs its own dimension resource.
 */
enum class Size {
    VerySmall,
    Small,
    Medium,
    Large,
    ExtraLarge,
}

val DefaultMargin = 64.dp

/** The theme's margin for [size], read from the dimension resources. */
@Composable
fun margin(size: Size = Size.Medium): Dp = when (size) {
    Size.VerySmall -> dimensionResource(R.dimen.very_small_margin)
    Size.Small -> dimensionResource(R.dimen.small_margin)
    Size.Medium -> dimensionResource(R.dimen.medium_margin)
    Size.Large -> dimensionResource(R.dimen.large_margin)
    Size.ExtraLarge -> dimensionResource(R.dimen.extra_large_margin)
}
