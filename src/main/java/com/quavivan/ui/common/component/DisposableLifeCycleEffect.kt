/*
 * Runs the given callbacks on the owner's ON_RESUME and ON_PAUSE events for as long as the calling
 * composable stays in composition.
 */
package com.quavivan.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun SetDisposableLifeCycleEffect(
    lifeCycleOwner: LifecycleOwner,
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
) {
    // Keyed only on the owner, so a new owner swaps observers, but new callback lambdas are not
    // picked up while the owner stays the same.
    DisposableEffect(lifeCycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }

            if (event == Lifecycle.Event.ON_PAUSE) {
                onPause()
            }
        }

        // Adding to an already resumed lifecycle replays events up to its state, so onResume fires
        // at once.
        lifeCycleOwner
            .lifecycle
            .addObserver(observer)

        return@DisposableEffect DisposableEffectHandle(lifeCycleOwner, observer)
    }
}
