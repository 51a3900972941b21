/*
 * Decides where the start screen leads after a license check. checkLicense records startTime and
 * starts the license query. An allowed result or a no-connection result calls waitForMinimumDelay,
 * which posts checkRunnable on the main handler. The runnable then sends the attached view to home
 * when an API token is stored, or to the intro otherwise. A denied license skips the runnable and
 * asks the view to suggest the Google Play download or quit.
 */
package com.quavivan.ui.start

import android.content.Context
import android.util.Log
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.base.BasePresenter
import com.quavivan.util.AppUtils
import com.quavivan.util.LicenseChecker
import app.logging.AppLog

class StartPresenter(
    private val prefs: PrefsHelper,
    dataManager: DataManager,
    appCtx: Context,
    private val licenseManager: LicenseChecker
) : BasePresenter<StartView>(dataManager, appCtx) {
    private var ready: Boolean = false
    val isReady: Boolean
        get() { return this.ready }

    private var startTime: Long = 0

    /**
     * Runs later on the main handler, so it checks isViewAttached first and does nothing if the
     * view has gone by then.
     */
    private val checkRunnable = Runnable {
        if (isViewAttached) {
            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "Has token: " + prefs.hasApiToken)
            }

            if (prefs.hasApiToken) {
                view!!.navigateToHome()
            } else {
                view!!.navigateToIntro()
            }
        }
    }

    // Keeps the start screen up for at least 1.5 s after the license check began.
    fun waitForMinimumDelay() {
        // The wait is measured from startTime. An answer 400 ms after it gives 1500 − 400 = 1100
        // ms, and an answer after 2000 ms gives −500, which is clamped to 0 so the post runs at
        // once.
        val delay = Math.max((startTime + (500 + 1000)) - System.currentTimeMillis(), 0L)
        AppLog.logf("waiting %s ms...", delay)
        AppUtils.getMainHandler().postDelayed(checkRunnable, delay)
    }

    private fun cancelPending() {
        AppUtils.getMainHandler().removeCallbacks(checkRunnable)
    }

    fun checkLicense() {
        // Removing an earlier post means a repeated check cannot navigate twice.
        cancelPending()

        // Must be set before any callback fires, since waitForMinimumDelay reads it.
        startTime = System.currentTimeMillis()
        licenseManager.checkLicense(
            {
                if (AppLog.isLoggable(Log.INFO, null)) {
                    AppLog.log(Log.INFO, null, null, "LICENSE CHECK: ALLOWED")
                }
                waitForMinimumDelay()
            },
            {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, null, "LICENSE CHECK: NOT ALLOWED")
                }
                // Skipping is disallowed here, and no runnable is posted, so this path never
                // navigates.
                view?.suggestGooglePlayDownloadOrQuit(allowSkip = false)
            },
            {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, null, "LICENSE CHECK: NO CONNECTION")
                }
                waitForMinimumDelay()
            }
        )
    }

    companion object
}
