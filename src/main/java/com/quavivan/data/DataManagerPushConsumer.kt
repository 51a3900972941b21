/*
 * Pushes a persisted consumer to the API, first attaching a push token when one can be fetched and
 * syncing its demographics.
 */
package com.quavivan.data

import android.util.Log
import com.quavivan.data.model.Consumer
import com.quavivan.extension.ensureSuccessful
import app.logging.AppLog

internal suspend fun DataManager.pushConsumer(consumerToPush: Consumer?) {
  // A null argument falls back to the consumer loaded through DataManager.
  val toPush = consumerToPush ?: DataManager.loadConsumer(this)
  if (!toPush.isPersisted) {
    AppLog.warn("Consumer is not yet registered, ignoring push command")
    return
  }

  // If fetching the token fails, the failure is logged and the push continues without setting a
  // new token.
  try {
    val firebaseToken = DataManager.fetchFirebaseTokenStatic(this)
    toPush.firebaseToken = firebaseToken
  } catch (e: Exception) {
    if (AppLog.isLoggable(Log.WARN, null)) {
      AppLog.log(Log.WARN, null, e, "Push token is unavailable, skipping for now.")
    }
  }

  DataManager.getLicenseManager(this).updateDemographics(toPush.demographics)
  if (AppLog.isLoggable(Log.VERBOSE, null)) {
    AppLog.log(Log.VERBOSE, null, null, "pushing consumer: $toPush")
  }
  val response = DataManager.getApiService(this)
    .updateConsumer(DataManager.getPrefsHelper(this).authToken, toPush)
  // The response is checked with ensureSuccessful rather than returned.
  response.ensureSuccessful()
}
