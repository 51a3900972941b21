package com.quavivan.extension

import android.util.Log
import com.quavivan.common.navigation.provider.NavLocation
import app.logging.AppLog
import contract.ViewContract

/**
 * Check if the current view is at the specified location.
 */
fun ViewContract.isAtLocation(navLocation: NavLocation): Boolean = location == navLocation

/**
 * Navigate to a location if not already at it.
 */
fun ViewContract.navigateIfChanged(newLocation: NavLocation, argument: String? = null) {
    // Nothing happens when already at the location, even if argument differs from the current one.
    if (location != newLocation) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "Navigating to: $newLocation")
        }
        navigateTo(newLocation, argument)
    }
}
