/*
 * Picks one navigation or session action from a consumer's state when run is called. The checks go
 * in a fixed order: an empty consumer posts a session-expired event, then a consumer with
 * isDemographicsEnabled false goes to the terms screen, then pending email verification, then a
 * verifiedAt that dataManager.isDifferentUser flags, and otherwise the default location. Only the
 * first matching branch runs, and every navigation goes through navigateIfChanged.
 */
package com.quavivan.data

import android.util.Log
import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.data.model.Consumer
import com.quavivan.event.BackgroundSessionExpiredEvent
import com.quavivan.extension.isAtLocation
import com.quavivan.extension.navigateIfChanged
import app.logging.AppLog
import contract.ViewContract

/**
 * Navigates according to the consumer's session and verification state
 */
class CheckConsumerNavigation(
    val consumer: Consumer,
    private val dataManager: DataManager,
    private val nav: ViewContract
) {
    suspend fun run() {
        // An empty consumer gets no navigation here; only the expiry event is posted.
        if (consumer.isNew()) {
            // We have received an empty consumer, user needs to log back in
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "checkConsumer() - consumer empty, expire:$consumer")
            }
            dataManager.eventBusHelper.post(BackgroundSessionExpiredEvent())
        } else if (!consumer.isDemographicsEnabled) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Navigating to terms screen, current:$nav")
            }
            nav.navigateIfChanged(NavLocation.TERMS)
        } else if (consumer.verificationRequested) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Email verification pending, emailSent:${consumer.isVerificationSent()}")
            }
            // Goes to the confirm screen when no verification email has been sent yet, or when the
            // view is already at that screen; otherwise to the email-sent screen.
            if (!consumer.isVerificationSent() || nav.isAtLocation(NavLocation.EMAIL_CONFIRM)) {
                if (AppLog.isLoggable(Log.DEBUG, null)) {
                    AppLog.log(Log.DEBUG, null, null, "Navigating to email confirm screen")
                }
                nav.navigateIfChanged(NavLocation.EMAIL_CONFIRM)
            } else {
                if (AppLog.isLoggable(Log.DEBUG, null)) {
                    AppLog.log(Log.DEBUG, null, null, "Navigating to email sent screen")
                }
                nav.navigateIfChanged(NavLocation.EMAIL_SENT)
            }
        } else if (dataManager.isDifferentUser(consumer.verifiedAt)) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Redirecting to email verified screen from $nav")
            }
            // verifiedAt is passed along with the thanks location, and the !! throws if it is null
            // at this point.
            nav.navigateIfChanged(NavLocation.EMAIL_THANKS, consumer.verifiedAt!!)
        } else {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "No pending operations for updated consumer object, returning to last screen")
            }
            // Reached only when none of the earlier checks matched.
            nav.navigateIfChanged(NavLocation.DEFAULT)
        }
    }
}
