/*
 * Entry composable that draws the shared root navigation host inside the app theme.
 */
package com.quavivan.vypops.module

import androidx.compose.runtime.Composable
import com.quavivan.ui.theme.VyprTheme as VyTheme

@Composable
fun VyPopsModule(){
    VyTheme(ComposableSingletonsVyPopsModuleKt.composable)
}
