/*
 * Deletes the signed-in user's account through the API, then records the request in analytics,
 * logs out locally and clears Glide's disk cache before calling back. Results reach the caller
 * only through the two callbacks, never as a return value.
 */
package com.quavivan.account.deletion.service

import app.api.ConsumerApi
import com.bumptech.glide.Glide
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService

class AccountDeletionService(
    private val apiService: ConsumerApi,
    private val prefsHelper: PrefsHelper,
    private val dataManager: DataManager,
    private val glide: Glide,
    private val accountAnalyticsService: AccountAnalyticsService,
) {
    suspend fun deleteAccount(
        onDeleteSuccess: () -> Unit,
        handleError: (Throwable) -> Unit,
    ) {
        try {
            // Any exception thrown from here to the end of the try block goes to handleError. That
            // includes a missing token, the cleanup steps and the caller's own success callback.
            val response = apiService.deleteAccount(prefsHelper.requireApiToken())

            if (response.isSuccessful) {
                // The trailing lambda makes this call the private helper, so cleanup runs before
                // the caller's callback.
                onDeleteSuccess {
                    onDeleteSuccess()
                }
            } else {
                // A non-2xx response becomes a Throwable carrying the raw error body text, or a
                // fixed message when there is no body.
                handleError(
                    Throwable(
                        response.errorBody()?.string() ?: "Failed to handle error",
                    ),
                )
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Order matters: the analytics record is made before logout, and the caller's callback runs
     * only after all cleanup steps return.
     */
    private suspend fun onDeleteSuccess(onSuccess: () -> Unit) {
        accountAnalyticsService.recordAccountDeletionRequest()
        dataManager.logout()
        glide.clearDiskCache()
        onSuccess.invoke()
    }
}
