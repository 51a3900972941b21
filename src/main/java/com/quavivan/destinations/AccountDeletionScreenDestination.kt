/*
 * Maps the route account_deletion_screen to AccountDeletionScreen, which receives the scope's
 * destinationsNavigator.
 */
package com.quavivan.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.account.deletion.landing.page.ui.AccountDeletionScreen
import composable.ComposableFunction3

object AccountDeletionScreenDestination : Destination {
    override val route = "account_deletion_screen"
    /**
     * Returning the route keeps the name and the route identical for this destination.
     */
    override fun getName() = route
    @Composable
    override fun DestinationScope<Unit>.content(dependenciesContainerBuilder: ComposableFunction3) { AccountDeletionScreen(navigator = destinationsNavigator) }
}
