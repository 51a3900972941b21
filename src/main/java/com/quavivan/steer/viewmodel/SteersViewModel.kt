/*
 * Records analytics when a steer has been answered locally. The single method loads the steer by
 * id on the IO dispatcher. If the steer is missing, it logs an error and stops. Otherwise it sends
 * the steer to the steers analytics service and to the tracker, along with the answered count held
 * in prefs.
 */
package com.quavivan.steer.viewmodel

import app.analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.analytics.service.SteersAnalyticsService
import com.quavivan.steer.model.Steer
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppLog

/**
 * Records analytics for answered steers
 *
 */
@HiltViewModel
class SteersViewModel @Inject constructor(
    dataManager: DataManager,
    private val steersAnalyticsService: SteersAnalyticsService,
    private val appsFlyerService: AnalyticsTracker,
    private val prefsHelper: PrefsHelper
) : BaseViewModel(dataManager) {
    /**
     * Record analytics for a steer that has been answered locally
     */
    fun recordSteerAnswered(
        answeredSteerId: Int,
        steerListPosition: Int,
        steerClickedDateTime: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The lookup runs on Dispatchers.IO, set by the launch above.
        val steer: Steer? = dataManager.getSteerById(answeredSteerId)

        // A missing id produces only a log line, and neither analytics call is made.
        if (steer == null) {
            AppLog.error("Failed to get local steer with id $answeredSteerId")
            return@launch
        }

        // The position and date time are passed through unchanged, in the form the caller
        // formatted them.
        steersAnalyticsService.recordSteerAnswered(
            steer,
            steerListPosition,
            steerClickedDateTime,
        )

        // Log event to AppsFlyer
        appsFlyerService.logSteerAnswered(steer, prefsHelper.numSteersAnswered)
    }

}
