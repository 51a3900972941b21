/*
 * Records an "app open" analytics event and refreshes consumer user properties. The property
 * refresh runs as a separate coroutine in the application scope on the default dispatcher, so the
 * event is recorded without waiting for the properties to be set.
 */
package com.quavivan.startup.service

import analytics.AnalyticsEvent
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import core.AppDispatchers
import core.ApplicationScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StartupAnalyticsService(
    private val analyticsService: AnalyticsService,
    private val appDispatchers: AppDispatchers,
    private val accountAnalyticsService: AccountAnalyticsService,
    private val applicationScope: ApplicationScope,
) {
    fun trackAppOpen() {
        setCustomUserProperties()
        val analyticsEvent = AnalyticsEvent(
            eventName = EVENT_APP_OPEN
        )
        analyticsService.recordEvent(event = analyticsEvent)
    }

    /**
     * Returns the launched Job so a caller could join or cancel it; trackAppOpen ignores it.
     */
    fun setCustomUserProperties(): Job =
        applicationScope.launch(context = appDispatchers.default) {
            accountAnalyticsService.setConsumerProperties()
        }
}

private const val EVENT_APP_OPEN = "app open"
