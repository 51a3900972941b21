package com.quavivan.util

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Shared-element transition helpers. The name set here pairs a view with the one of the same name
 * on the next screen.
 */
object TransitionUtils {

    @JvmStatic
    fun setTransitionName(view: View, name: String) = ViewCompat.setTransitionName(view, name)
}
