/*
 * Shared skip behaviour for verification screens. skipVerification logs, calls the overridable
 * logSkipPressed hook, then asks DataManager to skip, closes the activity and shows progress
 * meanwhile.
 */
package com.quavivan.ui.verify

import android.util.Log
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import app.logging.AppLog

/**
 * Parent ViewModel for screens that partake in the Verification process
 */
abstract class VerificationViewModel(
    dataManager: DataManager
): BaseViewModel(dataManager) {

    open fun logSkipPressed() {
        val log = AppLog
        if (log.isLoggable(Log.WARN, null)) {
            log.log(Log.WARN, null, null, "Doing nothing on logSkipPressed()")
        }
    }

    suspend fun skipVerification() {
        val log = AppLog
        if (log.isLoggable(Log.VERBOSE, null)) {
            log.log(Log.VERBOSE, null, null, "Skipping verification")
        }
        logSkipPressed()
        // Any exception is shown in an error dialog and the activity stays open; finally hides
        // progress after both success and failure.
        try {
            showProgress(R.string.saving)
            dataManager.skipVerification()
            closeActivity()
        } catch (e: Exception) {
            showErrorDialog(e)
        } finally {
            hideProgress()
        }
    }
}
