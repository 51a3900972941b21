/*
 * Holds three shared composable lambdas for the dialog shown when account deletion fails. The
 * title and message slots delegate to showTitleText and showMessageText, and the OK label is drawn
 * in dark blue. Each lambda is built once under its own integer key and skips its body when its
 * change flags and the composer allow it. Each is returned through a getter typed as a function.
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
internal object ComposableSingletonsDeleteAccountFailedDialogKt {
    @JvmField
    val `deleteAccountFailedDialogLambda` =
        composableLambdaInstance(
            704829790,
            false,
        ) {
                composer: Composer,
                scope: Int,
            ->
            // Skip when no input changed and the composer allows skipping
            if (scope and 0b1011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Passes this composer and 0 change flags to showTitleText.
                showTitleText(composer, 0)
            }
        }

    @JvmField
    val `deleteAccountFailedDialogContentLambda` =
        composableLambdaInstance(
            1653319519,
            false,
        ) {
                composer: Composer,
                scope: Int,
            ->
            if (scope and 0b1011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Delegates the message body to showMessageText, again passing 0 for its change
                // flags.
                showMessageText(composer, 0)
            }
        }

    @JvmField
    val `deleteAccountFailedDialogOkButtonLambda` =
        composableLambdaInstance(
            -1790669749,
            false,
        ) { scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            if (changed and 0b0101_0001 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = stringResource(R.string.dialog_action_ok),
                    color = colorResource(R.color.dark_blue),
                    style = AppTypography.typography().buttonTextStyle(),
                )
            }
        }

    fun getDeleteAccountFailedDialogLambda(): (Composer, Int) -> Any? = deleteAccountFailedDialogLambda

    fun getDeleteAccountFailedDialogContentLambda(): (Composer, Int) -> Any? = deleteAccountFailedDialogContentLambda

    /**
     * The OK getter returns the RowScope form because the label is placed in a row-based slot.
     */
    fun getDeleteAccountFailedDialogOkButtonLambda(): (RowScope, Composer, Int) -> Any? = deleteAccountFailedDialogOkButtonLambda
}
