package com.quavivan.util

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat

/**
 * Shared-element transition helpers. The name set here pairs a view with the one of the same name
 * on the next screen.
 */
object TransitionUtils {

    @JvmStatic
    fun setTransitionName(view: View, name: String) = ViewCompat.setTransitionName(view, name)

    /** Starts [intent] with each pair's view as the shared element of the pair's name. */
    @JvmStatic
    fun startActivityWithTransition(activity: Activity, intent: Intent, vararg sharedElements: Pair<View, String>) =
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *sharedElements).toBundle())
}
