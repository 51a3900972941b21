/*
 * Holds preview content for the steers list as composable lambdas stored once in an object, so the
 * same lambda instances are reused wherever they are passed. Two of the lambdas call
 * showSteersListContent with fixed inputs: one with two steers and one with an empty list. The
 * third shows a SwipeableSnackbarHost for whatever SnackbarHostState the caller supplies.
 */
package com.quavivan.steer.view.component

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.quavivan.steer.model.Steer
import com.quavivan.common.view.control.SwipeableSnackbarHost

object SteersListSingletons {
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = @Composable {
        previewSnackbarHost(it)
    }

    val steersListLambda: @Composable () -> Unit = @Composable {
        previewSteersList()
    }

    val emptyListLambda: @Composable () -> Unit = @Composable {
        previewEmptySteersList()
    }

    @Composable
    private fun previewSteersList() {
        // Only points is set on each default Steer, giving the badges 150 and 20 to show.
        val steers = listOf(
            Steer().apply { points = 150 },
            Steer().apply { points = 20 }
        )
        showSteersListContent(
            steers = steers,
            onSteerSelected = { s, i -> },
            isRefreshing = false,
            onLoadMoreSteers = { },
            shouldLoadMoreSteers = false,
            shouldShowSnackbar = true
        )
    }

    @Composable
    private fun previewEmptySteersList() {
        // Identical to the populated preview except for the empty list, so only the steers input
        // differs between the two.
        showSteersListContent(
            steers = listOf(),
            onSteerSelected = { s, i -> },
            isRefreshing = false,
            onLoadMoreSteers = { },
            shouldLoadMoreSteers = false,
            shouldShowSnackbar = true
        )
    }

    @Composable
    private fun previewSnackbarHost(snackbarHostState: SnackbarHostState) {
        SwipeableSnackbarHost(snackbarHostState)
    }
}
