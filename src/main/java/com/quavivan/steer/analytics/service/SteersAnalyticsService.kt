/*
 * Builds and records steer analytics events for manual list refreshes, answered steers and steer
 * tab views. Recording an answer or a tab view first pushes consumer user properties through
 * AccountAnalyticsService, and an answer also increments the stored answered count. Event
 * properties are derived from Steer fields through private extensions. Answer time comes from a
 * clicked-time string compared against the injected clock.
 */
package com.quavivan.steer.analytics.service

import analytics.AnalyticsEvent
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.local.PrefsHelper
import com.quavivan.extension.getSteerTypeLabel
import com.quavivan.steer.model.Steer
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import app.logging.AppLog
import app.time.CurrentTime

class SteersAnalyticsService(
    private val analyticsService: AnalyticsService,
    private val prefsHelper: PrefsHelper,
    private val dateFactory: CurrentTime,
    private val accountAnalyticsService: AccountAnalyticsService,
) {
    /**
     * Records the steer counts before and after a user-triggered refresh. It neither updates
     * properties nor suspends.
     */
    fun trackManualSteerRefresh(previousTotalSteers: Int, newTotalSteers: Int) {
        val analyticsEvent = AnalyticsEvent(
            eventName = EVENT_MANUAL_STEER_REFRESH,
            eventProperties = mapOf(
                "previous num of steers" to previousTotalSteers,
                "new num of steers" to newTotalSteers,
            )
        )
        analyticsService.recordEvent(event = analyticsEvent)
    }

    /**
     * steerClickedTime must be a string that LocalDateTime.parse accepts, which is ISO local
     * date-time. If it is not, "time to answer steer" is sent as -1.
     */
    suspend fun recordSteerAnswered(steer: Steer, position: Int, steerClickedTime: String) {
        refreshAccountAnalytics()
        val analyticsEvent = AnalyticsEvent(
            eventName = EVENT_ANSWERED_STEER,
            eventProperties = mapOf(
                "steer id" to steer.id,
                "steer points value" to steer.points,
                "time to answer steer" to steerClickedTime.secondsSinceSteerClicked(),
                "steer type" to steer.getSteerType(),
                "steer platform" to steer.getSteerPlatform(),
                "list position" to position,
            )
        )
        analyticsService.recordEvent(event = analyticsEvent)
    }

    /**
     * Properties are set before the event is built. The vox pop count is a subset of steers.size.
     */
    suspend fun recordSteerTabViewed(steers: List<Steer>) {
        accountAnalyticsService.setConsumerProperties()
        val analyticsEvent = AnalyticsEvent(
            eventName = EVENT_STEER_TAB_VIEWED,
            eventProperties = mapOf(
                "num of steers available" to steers.size,
                "num of vypop available" to steers.countVoxPopSteers(),
            )
        )
        analyticsService.recordEvent(event = analyticsEvent)
    }

    private fun String.secondsSinceSteerClicked() = try {
        val dateStart = LocalDateTime.parse(this)
        val dateEnd = dateFactory.currentDateTime()
        // Whole seconds, truncated. For example, a click at 10:00:05 with the clock at 10:01:07
        // gives 62. A clicked time later than the clock gives a negative value.
        Duration.between(dateStart, dateEnd).toSeconds().toInt()
    } catch (exception: DateTimeParseException) {
        // Only parse failures are caught. The -1 sentinel then becomes the event property.
        AppLog.error("Failed to parse steerClickedTime from $this", exception)
        -1
    }


    /**
     * Matches the raw type string exactly, not the label. Steers with a null type are never
     * counted.
     */
    private fun List<Steer>.countVoxPopSteers() =
        filter { steer ->
            steer.type == STEER_TYPE_VOX_POP
        }.size

    private fun Steer.getSteerPlatform() =
        if (isPredictSteer) {
            STEER_PLATFORM_PREDICT_TEMP_VALUE
        } else {
            STEER_PLATFORM_CLASSIC_TEMP_VALUE
        }

    /**
     * Falls back to "unknown" when type is null or the label lookup returns null.
     */
    private fun Steer.getSteerType() = type?.getSteerTypeLabel() ?: DEFAULT_STEER_TYPE

    /**
     * Persists the increment first and then pushes consumer properties. Both finish before the
     * answer event is built.
     */
    private suspend fun refreshAccountAnalytics() {
        prefsHelper.incrementSteersAnswered()
        accountAnalyticsService.setConsumerProperties()
    }
}

private const val EVENT_STEER_TAB_VIEWED = "steer tab view"
private const val EVENT_ANSWERED_STEER = "answered steer"
private const val EVENT_MANUAL_STEER_REFRESH = "manual steer refresh"
private const val STEER_PLATFORM_PREDICT_TEMP_VALUE = "predict"
private const val STEER_PLATFORM_CLASSIC_TEMP_VALUE = "classic"
private const val DEFAULT_STEER_TYPE = "unknown"
/**
 * Compared to Steer.type by exact equality, so case and prefix must match.
 */
private const val STEER_TYPE_VOX_POP = "Steer::VoxPop"
