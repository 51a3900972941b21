/*
 * Sends account analytics events and user properties. Each record method sends one named event,
 * sometimes with a map of parameters. setConsumerProperties gathers the consumer id, app install
 * time, preference counters, points, redemption count and group ids into one property map.
 * recordGenderChanged first increments the stored gender-change counter and resends every
 * property, so the new count is set before the event is sent. The suspending methods wait on the
 * consumer or on the first value of the redemptions flow.
 */
package com.quavivan.ui.home.profile.analytics.service

import analytics.AnalyticsEvent
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.extension.getGenderLabel
import com.quavivan.redemption.service.RedemptionService
import device.SystemService
import kotlinx.coroutines.flow.first
import app.logging.AppLog
import java.time.DateTimeException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject

class AccountAnalyticsService @Inject constructor(
  private val analyticsService: AnalyticsService,
  private val dataManager: DataManager,
  private val prefsHelper: PrefsHelper,
  private val systemService: SystemService,
  private val redemptionService: RedemptionService
) {

  /**
   * Suspends to load the consumer, then sends its points together with the stored count of
   * answered steers.
   */
  suspend fun recordAccountDeletionRequest() {
    val consumer = dataManager.getConsumer()
    analyticsService.recordEvent(
      AnalyticsEvent("account deletion requested",
        mapOf("points balance" to consumer.points,
          "num of steers answered" to prefsHelper.numSteersAnswered))
    )
  }

  fun recordAccountTabViewed() {
    analyticsService.recordEvent(AnalyticsEvent("account tab view"))
  }

  fun recordBirthdayChanged(screenName: String) {
    analyticsService.recordEvent(AnalyticsEvent("birthday changed", mapOf("screen name" to screenName)))
  }

  suspend fun recordGenderChanged(previousGender: String?, newGender: String?) {
    // update user properties to reflect that user has changed gender
    refreshConsumerProperties()

    analyticsService.recordEvent(AnalyticsEvent("gender changed",
      mapOf("previous gender" to previousGender?.getGenderLabel(),
        "new gender" to newGender?.getGenderLabel())))
  }

  /**
   * getGroupIds is called twice. For a stored value of "a,b,c" the list property holds three ids
   * and the count property holds 3.
   */
  suspend fun setConsumerProperties() {
    val consumer = dataManager.getConsumer()

    analyticsService.setUserProperties(mapOf(
      "consumer id" to consumer.id,
      "app install date" to getAppInstallDate(),
      "num of steers answered" to prefsHelper.numSteersAnswered,
      "signup date" to getSignupDate(consumer),
      "current points" to getCurrentPoints(consumer),
      "num of cash outs" to getCashOutsCount(),
      "num of gender changes" to prefsHelper.numGenderChanges,
      "list of groups belonged to" to getGroupIds(),
      "num of groups belonged to" to getGroupIds().size,
    )
    )
  }

  private suspend fun refreshConsumerProperties() {
    prefsHelper.incrementGenderChanges()
    setConsumerProperties()
  }

  /**
   * Turns the install time in epoch milliseconds into an ISO string in the device zone. For
   * example, 0 in UTC gives "1970-01-01T00:00Z".
   */
  private fun getAppInstallDate(): String {
    return try {
      OffsetDateTime.ofInstant(Instant.ofEpochMilli(systemService.appInstallTime()),
        ZoneId.systemDefault()).toString()
    } catch (e: DateTimeException) {
      // Logging and returning an empty string lets the property map still be built when the
      // conversion fails.
      AppLog.error(e, "Failed to build app install date into OffsetDateTime")
      ""
    }
  }
  /**
   * first() suspends until the flow emits once, and the items of that value are counted.
   */
  private suspend fun getCashOutsCount(): Int {
    return redemptionService.redemptionsFlow().first().count()
  }
  private fun getCurrentPoints(consumer: Consumer): Int {
    return consumer.points
  }
  /**
   * A null preference gives an empty list. Otherwise the stored text is split on commas.
   */
  private fun getGroupIds() = prefsHelper.groupsBelongedTo?.split(",") ?: emptyList()
  /**
   * A consumer with no verifiedAt sends an empty string as the signup date.
   */
  private fun getSignupDate(consumer: Consumer): String {
    return consumer.verifiedAt ?: ""
  }
}
