/*
 * Holds one reusable composable lambda that draws the left chevron icon with an accessibility
 * description. It is created once and then passed as a ready-made value instead of being rebuilt
 * on every composition. It skips drawing when the masked change flags equal 0b0010 while the
 * composer is skipping.
 */
package com.quavivan.galnofen.view.composables

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.quavivan.R

/**
 * Composable lambdas of the top view, created once and reused.
 */
internal object GalnoFenTopViewComposables {
    val chevronComposable: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-769162120, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    painter = painterResource(id = R.drawable.left_chevron_video),
                    contentDescription = stringResource(R.string.accessibility_left_chevron),
                    modifier = Modifier.fillMaxHeight(),
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
}
