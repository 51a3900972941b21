/*
 * Shows the steers that have not been answered yet and drives their syncing and refresh state. The
 * steers list comes from the data manager and is collected eagerly into a StateFlow. A refresh
 * enqueues a one-time sync and sets loading. A sticky Idle SyncEvent on the main thread clears
 * loading, sends the manual-refresh report if one is pending, and re-arms the refresh timer. Event
 * bus registration, connectivity watching and the timer are set up in init and scheduling, and
 * released in onCleared.
 */
package com.quavivan.steer.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quavivan.data.DataManager
import com.quavivan.data.local.worker.model.SteerSyncState
import com.quavivan.event.SteerSyncEvent
import com.quavivan.featureflag.service.LaunchDarklyService
import com.quavivan.steer.analytics.service.SteersAnalyticsService
import com.quavivan.steer.model.Steer
import com.quavivan.steer.network.SteerSyncScheduler
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.util.EventBusHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.SteerNavigationService
import app.network.ConnectivityObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.SteerRefreshTimerService
import events.ScrollToTopEvent
import core.ApplicationScope
import app.time.CurrentTime

@HiltViewModel
class SteersCollectionViewModel @Inject constructor(
    dataManager: DataManager,
    private val steerNavigationService: SteerNavigationService,
    private val eventBusHelper: EventBusHelper,
    private val steerSyncService: SteerSyncScheduler,
    private val steerRefreshTimerService: SteerRefreshTimerService,
    private val connectivityService: ConnectivityObserver,
    private val steersAnalyticsService: SteersAnalyticsService,
    private val dateFactory: CurrentTime,
    applicationScope: ApplicationScope,
    private val launchDarklyService: LaunchDarklyService
) : BaseViewModel(dataManager) {

    /** Exposed local steers */
    val steers: StateFlow<List<Steer>> = dataManager.getAllSteersThatHaveNotBeenAnswered()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Set to true by refresh, and only set back to false 500 ms after the next Idle sync event.
     */
    val loading = MutableStateFlow(false)
    val resetting = MutableStateFlow(false)
    val connected = MutableStateFlow(false)
    /**
     * Set together with steersCountAtSync only by onSyncStarted, so a sync started by the timer
     * never produces a manual-refresh report.
     */
    private var syncPending = false
    private var steersCountAtSync = 0

    init {
        // onSteerSyncEvent is a sticky subscription, so EventBus may deliver the last posted
        // SteerSyncEvent as soon as this registers.
        eventBusHelper.register(this)
        connectivityService.watchConnectivity(
            onConnected = { connected.value = true },
            onLost = { connected.value = false }
        )
        // This runs on the injected applicationScope rather than viewModelScope.
        applicationScope.launch {
            launchDarklyService.resetLdContext()
        }
    }

    private fun scheduleRefresh() {
        steerRefreshTimerService.schedule {
            // The list is checked when the timer fires, not when it is scheduled. If steers exist
            // then, nothing happens, and the timer is only re-armed by the next Idle event.
            if (steers.value.isEmpty()) {
                refresh()
            }
        }
    }

    private fun cancelRefreshTimer() {
        steerRefreshTimerService.cancel()
    }

    private fun refresh() {
        // Cancelling first stops a pending timer from enqueueing a second sync while this one
        // runs.
        cancelRefreshTimer()
        launch {
            loading.value = true
            steerSyncService.enqueueOneTime()
        }
    }

    /**
     * Now that steers have synced and we are back to the 'idle' state
     *
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSteerSyncEvent(event: SteerSyncEvent) {
        // Non-Idle states are ignored, so loading stays true until an Idle event arrives.
        if (event.state == SteerSyncState.Idle) {
            launch {
                delay(500)
                loading.value = false
                // This is true only after onSyncStarted, meaning a manual sync.
                if (syncPending) {
                    reportSyncedSteers()
                }

                scheduleRefresh()
            }
        }
    }

    /**
     * Steers have been reset
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSteersReset(event: ScrollToTopEvent) {
        launch {
            // Each ScrollToTopEvent pulses resetting to true for 500 ms.
            resetting.value = true
            delay(500)
            resetting.value = false
        }
    }

    /**
     * Called when starting the next sync
     */
    fun onSyncStarted() {
        syncPending = true
        // This snapshot is the "before" count. For example, 3 steers here and 5 after the sync
        // gives trackManualSteerRefresh(3, 5).
        steersCountAtSync = steers.value.size
        refresh()
    }

    /**
     * Open the clicked steer
     */
    fun onSteerClicked(steer: Steer, context: Context, steerListPosition: Int) {
        // Converts the zero-based list index to one-based, so index 0 is reported as position 1.
        val steerClickedPosition = steerListPosition + 1
        val steerClickedDateTime = dateFactory.currentDateTime().toString()

        // Types are matched as exact strings. The two known types pass the whole steer, and any
        // other type passes only its id.
        when (steer.type) {
            "Steer::VoxPop" -> steerNavigationService.openVoxPopSteer(
                steer,
                context,
                position = steerClickedPosition,
                dateTime = steerClickedDateTime,
            )

            "VYPOPS" -> steerNavigationService.openVypopsSteer(
                steer,
                context,
                position = steerClickedPosition,
                dateTime = steerClickedDateTime,
            )

            else -> steerNavigationService.openSteer(
                steer.id,
                context,
                position = steerClickedPosition,
                dateTime = steerClickedDateTime,
            )
        }
    }

    fun recordSteersTabViewed() = launch {
        // Analytics receives the list as it stands 2 seconds after the call, not at the call.
        delay(2000)
        steersAnalyticsService.recordSteerTabViewed(steers = steers.value)
    }

    /**
     * Record the manual steer refresh analytics event
     *
     */
    private fun reportSyncedSteers() {
        // Clearing the flag before tracking stops later Idle events from reporting the same sync
        // again.
        syncPending = false
        steersAnalyticsService.trackManualSteerRefresh(steersCountAtSync, steers.value.size)
        steersCountAtSync = 0
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the register in init, so the bus stops delivering events to a cleared view
        // model.
        eventBusHelper.unregister(this)
        connectivityService.stopWatching()
        cancelRefreshTimer()
    }
}
