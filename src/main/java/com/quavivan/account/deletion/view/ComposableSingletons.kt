/*
 * Caches two composable lambdas: one renders AccountDeletionModule, and the other passes the
 * first, fetched through its getter, as content to EdgeToEdgeScreen. Each lambda body composes its
 * content unless the masked changed bits equal 0b0010 and composer.r() returns true, in which case
 * it calls composer.z().
 */
package com.quavivan.account.deletion.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.quavivan.account.deletion.module.AccountDeletionModule
import com.quavivan.util.compose.EdgeToEdgeScreen

object `ComposableSingletons$AccountDeletionActivityKt` {
    private val deletionScreenLambda: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = 1201480213,
            tracked = false
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.r()) {
                AccountDeletionModule(composer, 0)
            } else {
                composer.z()
            }
        }

    // region Access functions

    fun getDeletionScreenLambda() = deletionScreenLambda
    // endregion

    // Wraps the deletion screen in the edge-to-edge container
    private val buttonLambda: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = 1680564358,
            tracked = false
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.r()) {
                EdgeToEdgeScreen(null, getDeletionScreenLambda(), composer, 48, 1)
            } else {
                composer.z()
            }
        }

    fun getButtonLambda() = buttonLambda
}
