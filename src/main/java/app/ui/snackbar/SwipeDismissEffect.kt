package app.ui.snackbar

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import com.quavivan.common.view.control.SwipeDirection

/**
 * A [DisposableEffectResult] that, when disposed, dismisses the current snackbar of the associated
 * [SnackbarHostState] if the [SwipeableState] is at [SwipeDirection.Left] or [SwipeDirection.Right].
 *
 * @param state The [SwipeableState] that tracks the swipe direction.
 * @param hostState The [SnackbarHostState] whose current snackbar is dismissed after a swipe.
 */
@OptIn(ExperimentalMaterialApi::class)
class SwipeDismissEffect(
    private val state: SwipeableState<SwipeDirection>,
    private val hostState: SnackbarHostState
) : DisposableEffectResult {
    /**
     * This runs after the animation ends or the host leaves composition, so currentValue is where
     * the swipe settled. Initial keeps the snackbar, and a missing snackbar makes this a no-op.
     */
    override fun dispose() {
        when (state.currentValue) {
            SwipeDirection.Left, SwipeDirection.Right -> hostState.currentSnackbarData?.dismiss()
            else -> {}
        }
    }
}
