/*
 * Holds one composable lambda that draws the account deletion exit icon. It is built once as an
 * object field so every use shares the same instance, and the getter returns it typed as a
 * two-argument function.
 */
package com.quavivan.account.deletion.landing.page.ui

import V.a_2
import W.d_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsAccountDeletionExitViewKt {
    @JvmField
    val `exitButtonLambda` =
        composableLambdaInstance(
            -342770198,
            false,
        ) {
                composer: Composer,
                scope: Int,
            ->
            // Skip when no input changed and the composer allows skipping
            if (scope and 0b1011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The content description comes from the accessibility string resource and the
                // tint is fixed to black.
                Icon(
                    d_2.a(a_2.a.a()),
                    stringResource(R.string.accessibility_account_deletion_exit_button),
                    tint = colorResource(R.color.black),
                )
            }
        }

    fun getExitButtonLambda(): (Composer, Int) -> Any? = exitButtonLambda
}
