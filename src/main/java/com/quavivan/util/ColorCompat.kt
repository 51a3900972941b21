package com.quavivan.util

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of a colour resource, for the context's theme. */
fun getColorCompat(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)
