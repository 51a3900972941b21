/*
 * Signs the user out on the server when an API token is saved, then runs the local logout; without
 * a token only the local logout runs. Any Exception is caught and logged, not propagated.
 */
package com.quavivan.data

import android.util.Log
import com.quavivan.exception.ErrorUtils
import com.quavivan.extension.ensureSuccessful
import app.logging.AppLog

class LogoutRunner(private val dataManager: DataManager) {
    suspend fun run() {
        try {
            val token = dataManager.prefsHelper.apiToken
            if (token != null) {
                try {
                    dataManager.apiService.signOut(token).ensureSuccessful()
                } catch (e: Exception) {
                    // Local logout still runs when the server sign-out fails.
                    dataManager.logoutService.logout()
                    // Rethrowing skips the later logout call, so local logout runs once on either
                    // path.
                    throw e
                }
            }

            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "Logout complete")
            }
            dataManager.logoutService.logout()
        } catch (e: Exception) {
            val errorMessage = "Error logging out: ${e.message}"
            // Connectivity failures are logged as warnings, and others at ASSERT level with the
            // exception attached.
            if (ErrorUtils.isConnectivityError(e)) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, null, errorMessage)
                }
            } else {
                if (AppLog.isLoggable(Log.ASSERT, null)) {
                    AppLog.log(Log.ASSERT, null, e, errorMessage)
                }
            }
        }
    }
}
