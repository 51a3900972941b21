/*
 * Holds one stored composable lambda that places HeaderText, called with no arguments of its own,
 * inside a Column. The body reads density, layout direction and view configuration from
 * CompositionLocalsKt. It starts the node through composer.w or composer.E and passes those values
 * to Updater.c. It then invokes the materializer built from d_2.f before emitting the child. The
 * body runs only when the changed flags and composer.r() allow it. The lambda is exposed both as a
 * field and through a getter.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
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

object ComposableSingletonsHeaderTextKt {
    /**
     * The numeric first argument to b_2.c differs from the one in the group field lambda; every
     * stored lambda in these files passes its own distinct value.
     */
    @JvmField
    var headerTextContent: Function2<f_2, Int, *> = b_2.c(
        1478173491, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // Column layout node
                composer.e(-483455358)
                val modifier = d_2.f
                val measurePolicy = ColumnKt.a(Arrangement.a.f(), a_2.a.k(), composer, 0)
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
                // The materializer is LayoutKt.c(d_2.f). It is invoked with the composer wrapped
                // first by Y_2.b and then by Y_2.a, after composer.h() and before HeaderText is
                // emitted.
                materializer.invoke(Y_2.a(Y_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(-1163856341)
                val columnScope = ColumnScopeInstance.a
                HeaderText(composer, 0)
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
            } else {
                composer.z()
            }
        })

    fun getHeaderTextContent(): Function2<f_2, Int, *> {
        return headerTextContent
    }
}
