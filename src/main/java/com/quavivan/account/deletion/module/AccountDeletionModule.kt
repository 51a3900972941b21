/*
 * Hosts the account deletion navigation graph inside VyprTheme, so every destination it shows
 * picks up the app theme.
 */
package com.quavivan.account.deletion.module

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.DestinationsNavHost
import com.quavivan.ui.theme.VyprTheme
import navigation.NavGraphs

@Composable
fun AccountDeletionModule() = VyprTheme {
    DestinationsNavHost(
        navGraph = NavGraphs.accountDeletion,
    )
}
