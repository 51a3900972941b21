package com.quavivan.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Converts [dp] density-independent pixels to pixels using this view's display metrics. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Resources.getFontScale(): Float = configuration.fontScale

/** Runs [destinationFunction] at most once per [skipMs]; calls in between are dropped. */
fun throttleFirst(
    skipMs: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: (Any?) -> Unit
): (Any?) -> Unit {
    // Shared by every call of the returned lambda; stays null until the first call.
    var throttleJob: Job? = null
    return {
        // A null or completed job opens the window; while the launched job runs its action or
        // delay, calls are dropped.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                destinationFunction(it)
                // The delay starts after the action returns, so the window is action time plus
                // skipMs.
                delay(skipMs)
            }
        }
    }
}

/**
 * Helper to quickly show a [Toast] with [msg] resolved to text for this context.
 */
fun Context.showToast(msg: Any, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, resolveTextOrDefault(msg), duration).show()

fun FragmentActivity.addBackPressedCallback(
    action: () -> Unit
) = onBackPressedDispatcher.addCallback(
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    }
)
