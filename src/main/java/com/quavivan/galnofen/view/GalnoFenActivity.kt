package com.quavivan.galnofen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun activity(): GalnoFenActivity {
    // Throws ClassCastException when LocalContext is not a GalnoFenActivity.
    return LocalContext.current as GalnoFenActivity
}
