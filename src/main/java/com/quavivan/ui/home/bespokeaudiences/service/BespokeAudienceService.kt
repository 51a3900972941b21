/*
 * Sends a group code to the bespoke audience API and reports the result through callbacks instead
 * of a return value. The `submit` method sorts status codes and thrown errors into a call to
 * `onSuccess` or `onError`. Coroutine cancellation is rethrown so it is never reported as an
 * error.
 */
package com.quavivan.ui.home.bespokeaudiences.service

import api.BespokeAudienceApi
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.home.bespokeaudiences.exception.InvalidResponseException
import app.logging.AppLog
import request.GroupCodeRequest
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class BespokeAudienceService(
    private val prefsHelper: PrefsHelper,
    private val bespokeAudienceAPI: BespokeAudienceApi
) {

    /**
     * The token is read from preferences on every call, so each submission uses the token stored
     * at that moment.
     */
    private suspend fun requestSubmit(request: GroupCodeRequest): Response<Void> {
        return bespokeAudienceAPI.submit(prefsHelper.requireApiToken(), request)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun submit(
        code: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        try {
            val response = requestSubmit(GroupCodeRequest(code))
            // Only 204 No Content counts as a successful submission
            if (response.code() == 204) {
                onSuccess()
            } else if (response.code() == 422) {
                // 422 means the server rejected the code; surface its message
                onError(InvalidResponseException(response.message()))
            } else {
                // Other statuses, such as 400 or 500, get a generic prefix ahead of the server's
                // message.
                onError(InvalidResponseException("Something went wrong, response message: ${response.message()}"))
            }
        } catch (e: Throwable) {
            // Rethrowing keeps structured cancellation working; without it, a cancelled scope
            // would still run `onError`.
            if (e is CancellationException) throw e
            AppLog.error("Failed to submit group code: $code", e)
            // 422 means the server rejected the code; surface its message
            if (e is HttpException && e.code() == 422) {
                onError(InvalidResponseException(e.message()))
            } else {
                // Non-HTTP failures, such as network errors, are passed to the caller as they are.
                onError(e)
            }
        }
    }
}
