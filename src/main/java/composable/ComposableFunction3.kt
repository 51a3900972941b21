package composable

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder

/** A destination's dependencies builder, as compose-destinations passes it to the screen's content. */
typealias ComposableFunction3 = @Composable DependenciesContainerBuilder<*>.() -> Unit
