/*
 * Holds one stored composable lambda that draws GroupTextField inside a Column with fixed literal
 * input: the text "abc12", two no-op callbacks and ScreenState.Idle. The lambda either runs its
 * body or only calls composer.z(), depending on its changed flags and composer.r(). When the body
 * runs, it builds the Column node step by step. It reads three values from CompositionLocalsKt,
 * hands them to Updater.c for the node, then emits GroupTextField as the only child before a fixed
 * closing call sequence. The lambda sits in a mutable field and is also returned by a getter.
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
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.unit.LayoutDirection
import state.ScreenState

object ComposableSingletonsGroupTextFieldKt {
    /**
     * The body runs when changed and 0xb is not 2, or when composer.r() returns false. For
     * example, changed = 0 masks to 0 and the body runs. Changed = 2 masks to 2, so the body runs
     * only if composer.r() is false. Changed = 3 masks to 3 and the body runs.
     */
    @JvmField
    var groupTextFieldContent: Function2<f_2, Int, *> = b_2.c(
        -1063114189, false,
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
                // When composer.t() returns null, e_2.c() is called first; nothing returns early,
                // so the node steps below still run afterwards.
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
                composer.e(-1163856341)
                val columnScope = ColumnScopeInstance.a
                // This is the only child of the Column, and every argument is a literal or a fresh
                // value, so no input from outside this lambda changes what it draws.
                GroupTextField(
                    "abc12", l_2(), null, {},
                    {}, ScreenState.Idle,
                    composer.A(CompositionLocalsKt.f()) as androidx.compose.ui.focus.e_2,
                    composer, l_2.c shl 3 or 0x236d86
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

    fun getGroupTextFieldContent(): Function2<f_2, Int, *> {
        return groupTextFieldContent
    }
}
