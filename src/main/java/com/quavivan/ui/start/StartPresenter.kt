package com.quavivan.ui.start

import android.content.Context
import android.util.Log
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.base.BasePresenter
import com.quavivan.util.ProfileParser
import com.quavivan.util.SessionManager
import com.quavivan.util.logger.Logger2

class StartPresenter(
    private val prefs: PrefsHelper,
    dataManager: DataManager,
    appCtx: Context,
    private val licenseManager: SessionManager
) : BasePresenter<StartView>(dataManager, appCtx) {
    private var ready: Boolean = false
    override val isReady: Boolean
        get() { return this.ready }

    private var startTime: Long = 0

    private val checkRunnable = Runnable {
        if (isAttached) {
            if (Logger2.isLoggable(Log.VERBOSE, null)) {
                Logger2.log(Log.VERBOSE, null, null, "Has token: " + prefs.hasToken())
            }

            if (prefs.hasToken()) {
                view!!.showMain()
            } else {
                view!!.showLogin()
            }
        }
    }

    // Keeps the start screen up for at least 1.5 s after the license check began.
    fun waitForMinimumDelay() {
        val delay = Math.max((startTime + (500 + 1000)) - System.currentTimeMillis(), 0L)
        Logger2.logf("waiting %s ms...", delay)
        ProfileParser.handler().postDelayed(checkRunnable, delay)
    }

    fun checkLicense() {
        cancelPending()

        startTime = System.currentTimeMillis()
        licenseManager.check(
            {
                if (Logger2.isLoggable(Log.INFO, null)) {
                    Logger2.log(Log.INFO, null, null, "LICENSE CHECK: ALLOWED")
                }
                waitForMinimumDelay()
            },
            {
                if (Logger2.isLoggable(Log.WARN, null)) {
                    Logger2.log(Log.WARN, null, null, "LICENSE CHECK: NOT ALLOWED")
                }
                view?.showLicenseState(ready = false)
            },
            {
                if (Logger2.isLoggable(Log.WARN, null)) {
                    Logger2.log(Log.WARN, null, null, "LICENSE CHECK: NO CONNECTION")
                }
                waitForMinimumDelay()
            }
        )
    }

    companion object
}
