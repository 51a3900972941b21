package com.quavivan.util

import android.util.DisplayMetrics

/** Pixels per dp of the display: 2 on an xhdpi screen. */
fun densityScale(displayMetrics: DisplayMetrics): Float = displayMetrics.density
