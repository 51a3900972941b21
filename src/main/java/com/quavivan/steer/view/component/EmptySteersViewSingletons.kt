/*
 * Keeps one composable lambda that shows EmptySteersView inside a plain Box.
 */
package com.quavivan.steer.view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

object EmptySteersViewSingletons {
  val emptySteersViewPreviewContent: @Composable () -> Unit = {
    Box {
      EmptySteersView()
    }
  }
}
