/*
 * Drives the GalnoFen webview screen from the steer currently held by VyPopsSteerService. It
 * exposes that steer's URL and the stored API token. Once the steer is answered, it removes the
 * steer from the local database, schedules a one-time sync and records analytics. steerAnswered
 * and recordSteerAnswered are separate calls, and each reads the service's steer at the moment it
 * runs.
 */
package com.quavivan.galnofen.viewmodel

import android.content.Intent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.analytics.service.SteersAnalyticsService
import com.quavivan.steer.network.SteerSyncScheduler
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.analytics.AnalyticsTracker
import steer.VyPopsSteerService

@HiltViewModel
class GalnoFenWebviewViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
    private val prefsHelper: PrefsHelper,
    private val steerSyncService: SteerSyncScheduler,
    private val steersAnalyticsService: SteersAnalyticsService,
    private val appsFlyerService: AnalyticsTracker,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * Read again on every access and may be null, so the screen must handle a missing URL.
     */
    val webviewUrl: String? get() = vyPopsSteerService.steer.webviewUrl

    /**
     * Exposes PrefsHelper's API token under a generic name, and it may be null.
     */
    val prefsString: String? get() = prefsHelper.apiToken

    fun handleIntent(intent: Intent) {
        vyPopsSteerService.handleIntent(intent)
    }

    fun closeActivity(view: NavigationDestination) {
        view.closeActivity()
    }

    /**
     * The delete runs only when a row with the current steer id is found, but the one-time sync is
     * enqueued either way.
     */
    fun steerAnswered() = launch {
        dataManager.getSteerById(vyPopsSteerService.steer.id)?.let {
            dataManager.deleteSteerFromDb(it)
        }
        steerSyncService.enqueueOneTime()
    }

    /**
     * Sends the steer, its position and its source to the steers analytics service, then sends the
     * steer and the stored answered count to the second tracker. The count is only read here and
     * is not incremented.
     */
    fun recordSteerAnswered() = launch {
        steersAnalyticsService.recordSteerAnswered(
            vyPopsSteerService.steer,
            vyPopsSteerService.steerPosition,
            vyPopsSteerService.steerSource,
        )
        appsFlyerService.logSteerAnswered(
            vyPopsSteerService.steer,
            prefsHelper.numSteersAnswered,
        )
    }

    fun navigateBack(navigator: DestinationsNavigator) {
        navigator.navigateUp()
    }
}
