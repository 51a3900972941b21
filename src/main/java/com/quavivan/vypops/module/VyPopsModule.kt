package com.quavivan.vypops.module

import androidx.compose.runtime.Composable
import com.quavivan.ui.theme.VyTheme

@Composable
fun VyPopsModule(){
    // Themes the nav host, so every destination inherits VyTheme.
    VyTheme(ComposableSingletonsVyPopsModuleKt.composable)
}
