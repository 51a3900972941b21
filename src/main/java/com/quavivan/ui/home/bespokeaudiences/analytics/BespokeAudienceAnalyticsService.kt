/*
 * Handles a successful group code submission by adding the code to a comma-separated list kept in
 * preferences, then refreshing consumer properties, and only then recording a submit event marked
 * as a success. View events and submit events can also be recorded on their own, with no
 * preference change.
 */
package com.quavivan.ui.home.bespokeaudiences.analytics

import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import analytics.AnalyticsEvent
import core.AppDispatchers
import kotlinx.coroutines.withContext

class BespokeAudienceAnalyticsService(
    private val analyticsService: AnalyticsService,
    private val prefsHelper: PrefsHelper,
    private val accountAnalyticsService: AccountAnalyticsService,
    private val coroutineDispatchers: AppDispatchers
) {

    /**
     * Runs on the io dispatcher. The code is stored and consumer properties are refreshed before
     * the success event is recorded.
     */
    suspend fun onGroupCodeSubmittedSuccess(groupCode: String) = withContext(coroutineDispatchers.io) {
        saveGroupCodeFor(groupCode)

        trackGroupCodeSubmit(groupCode, true)
    }

    private suspend fun saveGroupCodeFor(groupCode: String) {
        // If stored "A,B" and the code is "C", the result is [A,B,C]. If the code is "A", it stays
        // [A,B]. If nothing is stored, the result is [C].
        val currentGroupCodes = mergeGroupCode(groupCode) ?: listOf(groupCode)

        prefsHelper.groupsBelongedTo = currentGroupCodes.joinToString(separator = ",")

        // Runs only after the preference write above has completed.
        accountAnalyticsService.setConsumerProperties()
    }

    // Stored codes plus [groupCode]; null when nothing is stored yet.
    private fun mergeGroupCode(groupCode: String): MutableList<String>? {
        return prefsHelper.groupsBelongedTo
            ?.split(",")
            ?.filter { code -> code.isNotBlank() }
            ?.toMutableList()
            ?.apply {
                // Skipping duplicates means submitting the same code again leaves the stored list
                // unchanged.
                if (!contains(groupCode)) {
                    add(groupCode)
                }
            }
    }

    /**
     * Uses recordWithDelay, whereas submit events use recordEvent.
     */
    fun trackGroupCodeView() = analyticsService.recordWithDelay(
        AnalyticsEvent(
            eventName = "group code view"
        )
    )

    fun trackGroupCodeSubmit(groupCode: String, groupCodeSuccess: Boolean) = analyticsService.recordEvent(
        AnalyticsEvent(
            eventName = "group code submit",
            eventProperties = mapOf(
                "group code success" to groupCodeSuccess,
                "group code" to groupCode
            )
        )
    )

}
