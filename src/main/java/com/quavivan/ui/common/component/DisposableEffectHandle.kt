/*
 * Undoes a lifecycle observer registration when the enclosing DisposableEffect leaves composition
 * or its key changes, by removing the observer it was given.
 */
package com.quavivan.ui.common.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class DisposableEffectHandle(
    private val lifeCycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifeCycleOwner
            .lifecycle
            .removeObserver(observer)
    }
}
