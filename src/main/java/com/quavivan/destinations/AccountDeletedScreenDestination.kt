/*
 * Registers AccountDeletedScreen as a navigation destination and hands it the scope's
 * destinationsNavigator when composed.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.account.deletion.deleted.ui.AccountDeletedScreen
import composable.ComposableFunction3

object AccountDeletedScreenDestination : Destination {
    override val route = "account_deleted_screen"
    /**
     * The name is the route itself, so renaming the route also renames the destination.
     */
    override fun getName() = route
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { AccountDeletedScreen(navigator = destinationsNavigator) }
}
