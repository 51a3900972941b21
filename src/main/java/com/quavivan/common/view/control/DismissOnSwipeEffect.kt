/*
 * Dismisses the current snackbar when this disposable effect ends, but only if the swipe state has
 * settled on Left or Right.
 */
package com.quavivan.common.view.control

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult

@OptIn(ExperimentalMaterialApi::class)
class DismissOnSwipeEffect(
    private val swipeableState: SwipeableState<SwipeDirection>,
    private val snackbarHostState: SnackbarHostState
) : DisposableEffectResult {
    override fun dispose() {
        // A snackbar that settles back at Initial is left shown.
        when (swipeableState.currentValue) {
            SwipeDirection.Right, SwipeDirection.Left -> snackbarHostState.currentSnackbarData?.dismiss()
            else -> {}
        }
    }
}
