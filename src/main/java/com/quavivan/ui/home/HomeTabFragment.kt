/*
 * Base for the home tabs: each tab supplies the action for the Play download dialog and its
 * reselect behaviour. Because the SteerSyncEvent subscription is sticky, the last posted event is
 * delivered again whenever the tab registers in onStart, so an invalid-license state reopens the
 * dialog each time the tab starts.
 */
package com.quavivan.ui.home

import android.util.Log
import com.quavivan.data.local.worker.model.SteerSyncState
import com.quavivan.event.SteerSyncEvent
import com.quavivan.ui.base.BaseActivityFragment
import license.LicenseDialogs
import app.logging.AppLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class HomeTabFragment : BaseActivityFragment() {

    abstract fun onGooglePlayDownloadAction()
    abstract fun onTabReselected()

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onSteerSyncEvent(event: SteerSyncEvent) {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "onSteerSyncEvent($event)")
        }
        // Only the invalid-license state acts; every other sync state is just logged.
        when (event.state) {
            SteerSyncState.FailedWithInvalidLicense -> {
                suggestGooglePlayDownloadOrQuit()
            }
            else -> { /* do nothing */ }
        }
    }

    private fun suggestGooglePlayDownloadOrQuit() {
        AppLog.d("suggestGooglePlayDownloadOrQuit(allowSkip:%s)", false)
        activity?.let {
            // Skipping is not allowed, and both dialog callbacks lead to the same
            // onGooglePlayDownloadAction.
            LicenseDialogs.createGooglePlayDownloadDialog(it, false,
                this::onGooglePlayDownloadAction,
                this::onGooglePlayDownloadAction)
                .show()
        }
    }
}
