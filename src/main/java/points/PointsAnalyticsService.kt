package points

import com.quavivan.analytics.service.AnalyticsService
import analytics.AnalyticsEvent

/** Analytics of the Points tab: viewing the points and redeeming them. */
class PointsAnalyticsService(private val analyticsService: AnalyticsService) {

    fun trackPointsViewed(points: Int) =
        analyticsService.recordEvent(AnalyticsEvent("points tab view", mapOf("points balance" to points)))

    /** [points] is the balance before the redemption. */
    fun trackRedemption(points: Int) =
        analyticsService.recordEvent(AnalyticsEvent("redemption", mapOf("points balance" to points)))
}
