package app.ui.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A composable function that determines an effect with a lifecycle owner, allowing specification of callback functions for resume and pause events.
 *
 * It takes the following parameters:
 * @param lifeCycleOwner [LifecycleOwner] The lifecycle owner that manages the lifecycle states.
 * @param onResume [() -> Unit] Callback function invoked when the lifecycle transitions to the resumed state. Default is an empty lambda.
 * @param onPause [() -> Unit] Callback function invoked when the lifecycle transitions to the paused state. Default is an empty lambda.
 */
@Composable
fun SetDisposableLifeCycleEffect(
    lifeCycleOwner: LifecycleOwner,
    onResume : () -> Unit = {},
    onPause :() -> Unit = {}
){
    // Keyed on the owner: a new owner disposes the old observer and registers a new one with the
    // callbacks passed at that time.
    DisposableEffect(lifeCycleOwner){
        addLifecycleObserver(lifeCycleOwner, onResume, onPause)
    }
}

private fun DisposableEffectScope.addLifecycleObserver(
    lifeCycleOwner: LifecycleOwner,
    onResume : () -> Unit,
    onPause :() -> Unit
): DisposableEffectResult {
    // Only resume and pause are forwarded, and all other events are ignored.
    val observer = LifecycleEventObserver { _, event ->
        if(event == Lifecycle.Event.ON_RESUME)
            onResume()

        if(event == Lifecycle.Event.ON_PAUSE)
            onPause()
    }

    // A LifecycleRegistry brings a new observer up to the current state, so an owner that is
    // already resumed triggers onResume at once.
    lifeCycleOwner.lifecycle.addObserver(observer)

    return LifecycleObserverDisposer(lifeCycleOwner, observer)
}
