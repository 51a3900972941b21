/*
 * Holds two reusable composable lambdas: the first draws GalnoFenModule, and the second wraps the
 * first in EdgeToEdgeScreen over the predict background color. Because the second one reads
 * moduleComposable, moduleComposable has to be declared first so that it is set before use.
 */
package com.quavivan.galnofen.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource

import com.quavivan.R
import com.quavivan.util.compose.EdgeToEdgeScreen
import com.quavivan.galnofen.module.GalnoFenModule

/**
 * Composable lambdas of the video steer screen, created once and reused.
 * Each lambda skips its content when nothing changed and the composer allows skipping.
 */
internal object ComposableSingletons {
    val moduleComposable: Function2<Composer, Int, Any?> =
        composableLambdaInstance(497429252, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                GalnoFenModule(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    val predictBackgroundComposable: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1380357259, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                EdgeToEdgeScreen(
                    colorResource(R.color.predict_background),
                    moduleComposable,
                    composer,
                    48, 0,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
}
