/*
 * Holds one reusable composable lambda that shows the permissions-denied message in the body text
 * style. It can be passed as dialog content without being rebuilt, and it skips its Text when the
 * masked change flags equal 0b0010 while the composer is skipping.
 */
package com.quavivan.galnofen.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

/**
 * Composable lambdas of the permission dialogs, created once and reused.
 */
internal object GalnoFenPermissionDialogsComposables {
    val permissionDeniedComposable: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1461528553, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.permissions_denied_message),
                    style = AppTypography.typography().body(),
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
}
