/*
 * Holds three shared composable lambdas for the delete account dialog: a title slot that delegates
 * to TitleText, a confirm label in red and a cancel label in dark blue. Each one is created once
 * under its own integer key and checks its change flags before drawing. Each is returned through a
 * getter typed as a plain function, so callers can pass it wherever a matching slot lambda is
 * expected.
 */
package com.quavivan.account.deletion.landing.page.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsDeleteAccountDialogKt {
    @JvmField
    val `deleteAccountDialogLambda` =
        composableLambdaInstance(
            -148457753,
            false,
        ) {
                composer: Composer,
                scope: Int,
            ->
            // Skip when no input changed and the composer allows skipping
            if (scope and 0b1011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Calls TitleText with this composer and 0 for its change flags.
                TitleText(composer, 0)
            }
        }

    @JvmField
    val `deleteAccountConfirmButtonLambda` =
        composableLambdaInstance(
            -1748475909,
            false,
        ) { scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            if (changed and 0b0101_0001 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = stringResource(R.string.account_deletion_delete_dialog_confirm_button),
                    color = colorResource(R.color.red),
                    style = AppTypography.typography().buttonTextStyle(),
                )
            }
        }

    @JvmField
    val `deleteAccountCancelButtonLambda` =
        composableLambdaInstance(
            -931476923,
            false,
        ) { scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            if (changed and 0b0101_0001 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = stringResource(R.string.account_deletion_delete_dialog_cancel_button),
                    color = colorResource(R.color.dark_blue),
                    style = AppTypography.typography().buttonTextStyle(),
                )
            }
        }

    /**
     * Each getter returns the stored field, so repeated calls hand back the same lambda instance.
     */
    fun getDeleteAccountDialogLambda(): (Composer, Int) -> Any? = deleteAccountDialogLambda

    fun getDeleteAccountConfirmButtonLambda(): (RowScope, Composer, Int) -> Any? = deleteAccountConfirmButtonLambda

    fun getDeleteAccountCancelButtonLambda(): (RowScope, Composer, Int) -> Any? = deleteAccountCancelButtonLambda
}
