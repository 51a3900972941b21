package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.vypops.permission.ui.view.VyPopsPermissionsScreen
import dependencies.DependenciesContainerBuilder

object VyPopsPermissionsScreenDestination : Destination {
    override val name: String = "vy_pops_permissions_screen"
    /**
     * The route reuses the name unchanged and takes no arguments, so renaming the name alters the
     * route too.
     */
    override val route: String = name

    @Composable
    override fun DestinationScope<*>.Content(
        dependenciesContainerBuilder: DependenciesContainerBuilder
    ) {
        VyPopsPermissionsScreen(
            navigator = a()
        )
    }
}
