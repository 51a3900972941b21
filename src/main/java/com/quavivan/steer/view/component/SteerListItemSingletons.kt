/*
 * Holds one composable lambda that builds a Steer with 150 points and renders it with SteerItem,
 * passing 0, a two-argument callback that does nothing and a bare Modifier.
 */
package com.quavivan.steer.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quavivan.steer.model.Steer

object SteerListItemSingletons {
  val steerListItemPreviewContent: @Composable () -> Unit = {
    val dummySteer =
        Steer().apply {
          points = 150
        }
    SteerItem(
        dummySteer,
        0,
        { _, _ ->
        },
        Modifier,
    )
  }
}
