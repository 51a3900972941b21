/*
 * Shows the host's current snackbar in a SnackbarHost that can be swiped sideways or clicked to
 * dismiss it. The measured width is passed to swipeAnchors, and the swipe offset shifts the
 * snackbar along x. While a swipe animates, a SwipeDismissEffect is entered; when it leaves
 * composition, it dismisses a snackbar resting at Left or Right.
 */
package app.ui.snackbar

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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import com.quavivan.common.view.control.SwipeDirection
import com.quavivan.common.view.control.swipeAnchors

@ExperimentalMaterialApi
@Composable
fun SwipeableSnackbarHost(hostState: SnackbarHostState) {
    // With no snackbar showing, nothing below is composed, so the remembered size and swipe state
    // are dropped.
    if (hostState.currentSnackbarData == null)
        return

    // State to store the size of the snack bar
    val snackBarSize = remember { mutableStateOf(Offset.Zero) }

    // Create a swipeable state
    val swipeableState = key(hostState.currentSnackbarData) {
        // Keyed on the snackbar data, so each new snackbar starts at Initial instead of at the
        // previous one's swiped position.
        rememberSwipeableState(SwipeDirection.Initial)
    }

    if (swipeableState.isAnimationRunning) {
        // Dismisses the snackbar on disposal if it was swiped away
        DisposableEffect(Unit) {
            SwipeDismissEffect(swipeableState, hostState)
        }
    }


    // Local density for converting float to Dp
    val localDensity = LocalDensity.current

    val offset = with(localDensity) {
        // The swipe offset is in pixels, and Modifier.offset takes Dp, so it is converted with the
        // current density.
        swipeableState.offset.value.toDp()
    }

    SnackbarHost(hostState = hostState,
        modifier = Modifier
            .onSizeChanged {
                // Stores the measured pixel size; because snackBarSize.value is read during
                // composition, the next recomposition rebuilds the anchors from this width.
                snackBarSize.value = Offset(it.width.toFloat(), it.height.toFloat())
            }
            .swipeable(swipeableState, swipeAnchors(snackBarSize.value.x), Orientation.Horizontal)
            .clickable(onClick = { hostState.currentSnackbarData?.dismiss() }),
        snackbar = { snackbarData ->
            Snackbar(
                snackbarData = snackbarData,
                modifier = Modifier.offset(x = offset)
            )
        })

}
