/*
 * Holds two composable lambdas as singleton values: one shows SteersListView, and the other passes
 * that same lambda into VyprTheme as its content.
 */
package com.quavivan.steer.view

import androidx.compose.runtime.Composable
import com.quavivan.steer.view.component.SteersListView
import com.quavivan.ui.theme.VyprTheme

object SteersFragmentSingletons {
  val steersListContent: @Composable () -> Unit = {
    SteersListView()
  }

  val themedSteersListContent: @Composable () -> Unit = {
    VyprTheme(
        steersListContent,
    )
  }
}
