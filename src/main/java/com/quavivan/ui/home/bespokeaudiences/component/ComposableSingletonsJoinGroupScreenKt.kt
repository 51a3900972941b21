/*
 * Holds three stored composable lambdas that each call JoinGroupField with the same fixed input:
 * the text "abc12", a new l_2, three no-op callbacks and true. They differ only in the ScreenState
 * passed, which is Idle, Loading or Error. Each lambda runs its body only when the changed flags
 * and composer.r() allow it; otherwise it calls composer.z(). A value read through
 * composer.A(CompositionLocalsKt.f()) and cast to e_2 is passed just before the composer. Each
 * lambda has a getter.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.focus.e_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.CompositionLocalsKt
import state.ScreenState

object ComposableSingletonsJoinGroupScreenKt {
    @JvmField
    var idleJoinGroupFieldContent: Function2<f_2, Int, *> = b_2.c(
        1948290308, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // A new l_2 is constructed on every run of the body, so no instance carries over
                // from one run to the next.
                JoinGroupField(
                    "abc12",
                    l_2(),
                    null,
                    {},
                    {},
                    {},
                    true,
                    ScreenState.Idle,
                    composer.A(CompositionLocalsKt.f()) as e_2,
                    composer,
                    l_2.c shl 3 or 0x8db6d86
                )
            } else {
                composer.z()
            }
        })

    @JvmField
    var loadingJoinGroupFieldContent: Function2<f_2, Int, *> = b_2.c(
        -348356682, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                JoinGroupField(
                    "abc12",
                    l_2(),
                    null,
                    {},
                    {}, {}, true, ScreenState.Loading,
                    composer.A(CompositionLocalsKt.f()) as e_2, composer, l_2.c shl 3 or 0x8db6d86
                )
            } else {
                composer.z()
            }
        })

    @JvmField
    var errorJoinGroupFieldContent: Function2<f_2, Int, *> = b_2.c(
        -1844971564, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // This call matches the idle and loading lambdas except for ScreenState.Error;
                // when changing any other argument, change it in all three so they stay
                // comparable.
                JoinGroupField(
                    "abc12",
                    l_2(),
                    null,
                    {},
                    {}, {}, true, ScreenState.Error,
                    composer.A(CompositionLocalsKt.f()) as e_2, composer, l_2.c shl 3 or 0x8db6d86
                )
            } else {
                composer.z()
            }
        })

    fun getIdleJoinGroupFieldContent(): Function2<f_2, Int, *> {
        return idleJoinGroupFieldContent
    }

    fun getLoadingJoinGroupFieldContent(): Function2<f_2, Int, *> {
        return loadingJoinGroupFieldContent
    }

    fun getErrorJoinGroupFieldContent(): Function2<f_2, Int, *> {
        return errorJoinGroupFieldContent
    }
}
