/*
 * Shows the host's current snackbar and lets the user dismiss it by swiping it sideways or by
 * tapping it. The host measures its own width, which sets the swipe anchors, and the swipe offset
 * then moves the snackbar sideways. While a swipe animation runs, a disposable effect is in
 * composition. When the animation stops, the effect leaves composition and DismissOnSwipeEffect
 * dismisses the snackbar if it came to rest on a side.
 */
package com.quavivan.common.view.control

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableSnackbarHost(hostState: SnackbarHostState) {
    val density = LocalDensity.current

    hostState.currentSnackbarData?.let {
        // Stays at Size.Zero until the first layout pass. With zero width, swipeAnchors gives only
        // the Initial anchor, so there is nothing to swipe to before measuring.
        val snackbarSize = remember { mutableStateOf(Size.Zero) }
        // Keyed on the snackbar data so each new snackbar starts from a fresh state at Initial
        // instead of keeping the previous one's swiped position.
        val swipeableState = key(it) {
            rememberSwipeableState(initialValue = SwipeDirection.Initial)
        }

        if (swipeableState.isAnimationRunning) {
            // Dismisses the snackbar once the swipe animation ends on a side
            DisposableEffect(Unit) {
                DismissOnSwipeEffect(
                    swipeableState = swipeableState,
                    snackbarHostState = hostState
                )
            }
        }

        // Converts the swipe offset from pixels to dp; for example, at density 2 an offset of 300
        // px becomes 150 dp.
        val snackbarOffset = with(density) { swipeableState.offset.value.toDp() }

        // Tapping anywhere on the host also dismisses the snackbar.
        SnackbarHost(
            modifier = Modifier
                .onSizeChanged { size: IntSize ->
                    snackbarSize.value = Size(size.width.toFloat(), size.height.toFloat())
                }
                .swipeable(swipeableState, swipeAnchors(snackbarSize.value.width), Orientation.Horizontal)
                .clickable { hostState.currentSnackbarData?.dismiss() },
            hostState = hostState,
            snackbar = { data ->
                Snackbar(
                    modifier = Modifier.offset(
                        x = snackbarOffset
                    ),
                    snackbarData = data
                )
            }
        )
    }
}

/** Snackbar offsets for each swipe state: a full width to either side; until measured, only Initial. */
fun swipeAnchors(width: Float): Map<Float, SwipeDirection> =
    if (width > 0f) mapOf(-width to SwipeDirection.Left, 0f to SwipeDirection.Initial, width to SwipeDirection.Right)
    else mapOf(0f to SwipeDirection.Initial)
