/*
 * Fetches the current consumer for a Store and wraps it in a FetcherResult. The saved API token is
 * used to request it from the API, and with no token or a null response an empty consumer is used
 * instead. Either way, the refresh time, analytics user ID and stored consumer are updated before
 * Data is returned.
 */
package com.quavivan.data

import android.util.Log
import com.quavivan.data.model.Consumer
import com.quavivan.util.time.Timestamp
import app.logging.AppLog
import org.alvotra.store.store5.FetcherResult

class ConsumerStoreFetcher(private val dataManager: DataManager) {
    suspend operator fun invoke(key: Int): FetcherResult<Consumer> {
        return try {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Fetching consumer *******************************")
            }
            val consumerTokenId = dataManager.prefsHelper.apiToken
            var consumer = if (consumerTokenId != null) {
                dataManager.apiService.getConsumer(consumerTokenId)
            } else {
                null
            }

            if (consumer == null) {
                consumer = Consumer.createEmpty()
            }

            dataManager.prefsHelper.lastConsumerRefresh = Timestamp.now()
            consumer.analyticsId?.let { dataManager.analyticsService.setUserId(it) }
            dataManager.prefsHelper.setConsumer2(consumer)
            FetcherResult.Data(consumer)
        } catch (error: Throwable) {
            AppLog.error("Failed to fetch up to date consumer from Store", error)
            FetcherResult.Error.Exception(error)
        }
    }
}
