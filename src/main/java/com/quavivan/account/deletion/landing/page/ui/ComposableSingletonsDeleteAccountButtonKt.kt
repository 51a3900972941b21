/*
 * Provides the delete account button label as a single shared composable lambda with a RowScope
 * parameter. That signature matches row-based content slots, and the getter returns the lambda as
 * a three-argument function.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsDeleteAccountButtonKt {
    @JvmField
    val `deleteAccountButtonLambda` =
        composableLambdaInstance(
            806853996,
            false,
        ) { scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            // Skip when no input changed and the composer allows skipping
            if (changed and 0b0101_0001 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = stringResource(R.string.account_deletion_delete_account_button),
                    style = AppTypography.typography().buttonTextStyle(),
                )
            }
        }

    fun getDeleteAccountButtonLambda(): (RowScope, Composer, Int) -> Any? = deleteAccountButtonLambda
}
