/*
 * Holds three stored composable lambdas that each build a Box node and place SubmitButton in it,
 * one for each fixed case. The disabled case passes false with ScreenState.Idle, the enabled case
 * passes true with ScreenState.Idle, and the loading case passes true with ScreenState.Loading.
 * The Box measure policy comes from BoxKt.h with a_2.a.n() and false. Density, layout direction
 * and view configuration are read from CompositionLocalsKt and passed with that policy to
 * Updater.c. Each body runs only when the changed flags and composer.r() allow it; otherwise only
 * composer.z() is called. Every lambda also has a getter.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.a_2
import androidx.compose.ui.d_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.unit.LayoutDirection
import state.ScreenState

object ComposableSingletonsSubmitButtonKt {
    /**
     * As a gate example, changed = 10 masks with 0xb to 10, so the body runs. Changed = 2 masks to
     * 2, so the body runs only if composer.r() is false.
     */
    @JvmField
    var disabledSubmitButtonContent: Function2<f_2, Int, *> = b_2.c(
        -1066145921, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // Box layout node
                composer.e(733328855)
                val modifier = d_2.f
                // The measure policy is computed before the node is started, so it is ready for
                // the Updater.c call that comes after composer.s().
                val measurePolicy = BoxKt.h(a_2.a.n(), false, composer, 0)
                composer.e(-1323940314)
                val density = composer.A(CompositionLocalsKt.e()) as u0.d_2
                val layoutDirection = composer.A(CompositionLocalsKt.j()) as LayoutDirection
                val viewConfiguration = composer.A(CompositionLocalsKt.o()) as e1_2
                val companion = ComposeUiNode.h
                val factory = companion.a()
                val materializer = LayoutKt.c(modifier)
                // If composer.t() returns null, e_2.c() runs first; nothing here returns early, so
                // the node steps continue either way.
                if (composer.t() == null) {
                    e_2.c()
                }
                composer.q()
                // The result of composer.l() decides between composer.w(factory), with factory
                // taken from ComposeUiNode.h.a(), and composer.E(); only one of the two runs per
                // pass.
                if (composer.l()) {
                    composer.w(factory)
                } else {
                    composer.E()
                }
                composer.s()
                val updater = Updater.a(composer)
                // The four Updater.c calls each pair a value from above with a different member of
                // ComposeUiNode.h, in this order: d(), b(), c() and f().
                Updater.c(updater, measurePolicy, companion.d())
                Updater.c(updater, density, companion.b())
                Updater.c(updater, layoutDirection, companion.c())
                Updater.c(updater, viewConfiguration, companion.f())
                composer.h()
                materializer.invoke(Y_2.a(Y_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(-2137368960)
                val boxScope = BoxScopeInstance.a
                // SubmitButton gets null, a no-op callback, false and ScreenState.Idle, then the
                // value from composer.A(CompositionLocalsKt.f()) cast to focus.e_2. The false is
                // the only difference from the enabled lambda.
                SubmitButton(
                    null,
                    {}, false, ScreenState.Idle,
                    composer.A(CompositionLocalsKt.f()) as androidx.compose.ui.focus.e_2, composer, 36278
                )
                // The same K, K, L, K, K sequence follows the child in every layout block in these
                // files. Keep it after the SubmitButton call and in this order when editing any
                // one block.
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
            } else {
                composer.z()
            }
        })

    /**
     * This lambda uses the same Box construction as the disabled one; only the third SubmitButton
     * argument changes, to true.
     */
    @JvmField
    var enabledSubmitButtonContent: Function2<f_2, Int, *> = b_2.c(
        1153285525, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // Box layout node
                composer.e(733328855)
                val modifier = d_2.f
                val measurePolicy = BoxKt.h(a_2.a.n(), false, composer, 0)
                composer.e(-1323940314)
                val density = composer.A(CompositionLocalsKt.e()) as u0.d_2
                val layoutDirection = composer.A(CompositionLocalsKt.j()) as LayoutDirection
                val viewConfiguration = composer.A(CompositionLocalsKt.o()) as e1_2
                val companion = ComposeUiNode.h
                val factory = companion.a()
                val materializer = LayoutKt.c(modifier)
                if (composer.t() == null) {
                    e_2.c()
                }
                composer.q()
                if (composer.l()) {
                    composer.w(factory)
                } else {
                    composer.E()
                }
                composer.s()
                val updater = Updater.a(composer)
                Updater.c(updater, measurePolicy, companion.d())
                Updater.c(updater, density, companion.b())
                Updater.c(updater, layoutDirection, companion.c())
                Updater.c(updater, viewConfiguration, companion.f())
                composer.h()
                materializer.invoke(Y_2.a(Y_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(-2137368960)
                val boxScope = BoxScopeInstance.a
                // Passing true with ScreenState.Idle is what sets this case apart from the loading
                // lambda.
                SubmitButton(
                    null, {}, true, ScreenState.Idle,
                    composer.A(CompositionLocalsKt.f()) as androidx.compose.ui.focus.e_2, composer, 36278
                )
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
            } else {
                composer.z()
            }
        })

    /**
     * This lambda uses the same Box construction again and combines true with ScreenState.Loading.
     */
    @JvmField
    var loadingSubmitButtonContent: Function2<f_2, Int, *> = b_2.c(
        836280803, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // Box layout node
                composer.e(733328855)
                val modifier = d_2.f
                val measurePolicy = BoxKt.h(a_2.a.n(), false, composer, 0)
                composer.e(-1323940314)
                val density = composer.A(CompositionLocalsKt.e()) as u0.d_2
                val layoutDirection = composer.A(CompositionLocalsKt.j()) as LayoutDirection
                val viewConfiguration = composer.A(CompositionLocalsKt.o()) as e1_2
                val companion = ComposeUiNode.h
                val factory = companion.a()
                val materializer = LayoutKt.c(modifier)
                if (composer.t() == null) {
                    e_2.c()
                }
                composer.q()
                if (composer.l()) {
                    composer.w(factory)
                } else {
                    composer.E()
                }
                composer.s()
                val updater = Updater.a(composer)
                Updater.c(updater, measurePolicy, companion.d())
                Updater.c(updater, density, companion.b())
                Updater.c(updater, layoutDirection, companion.c())
                Updater.c(updater, viewConfiguration, companion.f())
                composer.h()
                materializer.invoke(Y_2.a(Y_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(-2137368960)
                val boxScope = BoxScopeInstance.a
                SubmitButton(
                    null, {}, true,
                    ScreenState.Loading, composer.A(CompositionLocalsKt.f()) as androidx.compose.ui.focus.e_2, composer, 36278
                )
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
            } else {
                // Reached only when changed and 0xb equals 2 and composer.r() returns true; no
                // node or child is built in that case.
                composer.z()
            }
        })

    fun getDisabledSubmitButtonContent(): Function2<f_2, Int, *> {
        return disabledSubmitButtonContent
    }

    fun getEnabledSubmitButtonContent(): Function2<f_2, Int, *> {
        return enabledSubmitButtonContent
    }

    fun getLoadingSubmitButtonContent(): Function2<f_2, Int, *> {
        return loadingSubmitButtonContent
    }
}
