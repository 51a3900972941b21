package com.quavivan.event

import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import kotlinx.coroutines.launch
import app.logging.AppLog
import core.ApplicationScope

/**
 * Manager for handling gender update events.
 */
class GenderUpdateManager(
    private val accountAnalyticsService: AccountAnalyticsService,
    private val applicationScope: ApplicationScope
) {
    private var previousGender: String? = null
    private var newGender: String? = null

    /**
     * Resets the gender state.
     */
    private fun resetGenders() {
        previousGender = null
        newGender = null
    }

    /**
     * Called when gender update is complete.
     * Triggers the gender change tracking.
     */
    @Synchronized
    fun onGenderUpdateComplete() {
        val oldGender = previousGender
        val currentGender = newGender

        // Nothing is recorded unless setPendingGender supplied a non-null new gender.
        if (oldGender == null || currentGender == null) return

        // The reset runs before recording, so values set by a later setPendingGender call are kept.
        resetGenders()
        applicationScope.launch {
            accountAnalyticsService.recordGenderChanged(
                previousGender = oldGender,
                newGender = currentGender
            )
        }
    }

    /**
     * Sets the gender change information.
     */
    @Synchronized
    fun setPendingGender(oldGender: String?, newPending: String?) {
        AppLog.debug("New Gender set: previousGender: $oldGender, newGender: $newPending")
        // A null old gender becomes an empty string, so a first selection is still tracked.
        previousGender = oldGender ?: ""
        newGender = newPending
    }
}
