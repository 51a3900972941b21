/*
 * Shows the app-update navigation graph inside the app theme, so every destination in that graph
 * is styled by it.
 */
package com.quavivan.appupdate.module

import androidx.compose.runtime.Composable
import com.quavivan.ui.theme.VyprTheme as AppTheme
import navigation.NavGraphs
import com.ramcosta.composedestinations.DestinationsNavHost

@Composable
fun AppUpdateModule() {
	AppTheme {
		DestinationsNavHost(navGraph = NavGraphs.appUpdate)
	}
}
