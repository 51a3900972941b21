package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import composable.ComposableFunction3

/**
 * A screen of the compose-destinations graphs, as the library's code generator writes the type: a
 * destination without arguments whose base route is its route, drawing its screen in [content].
 */
interface Destination : DirectionDestinationSpec {
    fun getName(): String

    override val baseRoute: String get() = route

    @Composable
    fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3)

    @Composable
    override fun DestinationScope<Unit>.Content() = content {}
}
