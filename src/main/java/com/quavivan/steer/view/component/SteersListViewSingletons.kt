/*
 * Stores composable lambdas as singletons: one wraps SwipeableSnackbarHost, and two render
 * SteersListContent with fixed inputs, one with an empty list and one with two steers.
 */
package com.quavivan.steer.view.component

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.quavivan.common.view.control.SwipeableSnackbarHost
import com.quavivan.steer.model.Steer

object SteersListViewSingletons {
  /**
   * Passes the given SnackbarHostState straight to SwipeableSnackbarHost.
   */
  val swipeableSnackbar: @Composable (SnackbarHostState) -> Unit = {
    SwipeableSnackbarHost(it)
  }

  /**
   * Both list lambdas pass the same no-op callbacks and the flags false, false, true, so only the
   * list differs between them.
   */
  val emptySteersListPreviewContent: @Composable () -> Unit = {
    SteersListContent(
        listOf<Steer>(),
        { _, _ ->
        },
        false,
        { ->
        },
        false,
        true,
    )
  }

  /**
   * The two steers get different point values, 150 and 20, so the rendered list holds two distinct
   * items.
   */
  val steersListPreviewContent: @Composable () -> Unit = {
    val dummySteer =
        Steer().apply {
          points = 150
        }
    val dummySteer2 =
        Steer().apply {
          points = 20
        }
    SteersListContent(
        listOf(
            dummySteer,
            dummySteer2,
        ),
        { _, _ ->
        },
        false,
        { ->
        },
        false,
        true,
    )
  }
}
