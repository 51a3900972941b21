package com.quavivan.event

import android.util.Log
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import app.logging.AppLog

/**
 * Manager for handling birthdate update events.
 */
class BirthdateUpdateManager(
    private val accountAnalyticsService: AccountAnalyticsService
) {
    private var birthdateChanged: Boolean = false

    /**
     * Sets the birthdate changed flag.
     */
    fun setBirthdateChanged(changed: Boolean = true) {
        birthdateChanged = changed
    }

    /**
     * Called when birthdate update is complete.
     * Triggers the birthdate change tracking if needed.
     */
    fun onBirthdateUpdateComplete(screenName: String) {
        // Priority 4 is the info level
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "onBirthdateUpdateComplete: birthdateChanged = $birthdateChanged")
        }
        // Without a prior setBirthdateChanged call, completion only logs.
        if (!birthdateChanged) return

        accountAnalyticsService.recordBirthdayChanged(screenName)
        // Cleared after recording, so each set flag produces a single event.
        birthdateChanged = false
    }
}
