/*
 * Ties app-wide background work to a lifecycle. Each resume launches app-open tracking and then a
 * redemption fetch on the IO dispatcher, and destroy cancels the shared application scope.
 */
package com.quavivan.startup.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quavivan.redemption.service.RedemptionService
import core.AppDispatchers
import core.ApplicationScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VyprLifecycleObserver(
    private val startupAnalyticsService: StartupAnalyticsService,
    private val applicationScope: ApplicationScope,
    private val redemptionService: RedemptionService,
    private val appDispatchers: AppDispatchers,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling the scope cancels every coroutine launched in it, including the property
        // refresh started by StartupAnalyticsService. Coroutines launched in it afterwards are
        // cancelled at once.
        applicationScope.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, not just the first launch, so each return to the foreground
        // records another app open.
        applicationScope.launch(context = appDispatchers.io) {
            startupAnalyticsService.trackAppOpen()
            redemptionService.fetchRedemptions()
        }
    }
}
