/*
 * Moves redemption data between the remote API, a local DAO and DataManager. fetchRedemptions
 * stores fetched items in the DAO instead of returning them, so callers see new data through
 * redemptionsFlow. The Rx methods subscribe on the io scheduler and deliver on the ui scheduler.
 */
package com.quavivan.redemption.service

import auth.SchedulerProvider
import api.redemption.RedemptionApi
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.database.provider.DatabaseProvider
import db.RedemptionDao
import app.logging.AppLog
import app.redemption.Redemption
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import core.AppDispatchers
import io.reactivex.Observable
import io.reactivex.Single

class RedemptionService(
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider,
    private val redemptionAPI: RedemptionApi,
    private val prefsHelper: PrefsHelper,
    private val databaseProvider: DatabaseProvider,
    private val coroutineDispatchers: AppDispatchers
) {
    /**
     * Asks the provider again on every call instead of keeping a DAO field.
     */
    private fun loadRedemptionDao(): RedemptionDao {
        return databaseProvider.getRedemptionDao()
    }

    suspend fun fetchRedemptions() {
        withContext(coroutineDispatchers.io) {
            try {
                // Without a token, returns quietly and leaves the stored data unchanged.
                if (!prefsHelper.hasApiToken) {
                    return@withContext
                }

                val apiKey = prefsHelper.requireApiToken()
                // A null body ends the fetch with nothing inserted.
                val redemptionsList = redemptionAPI.getRedemptions(apiKey).body() ?: return@withContext

                // Inserts one row per call; how duplicates are handled depends on the DAO.
                redemptionsList.forEach { redemption ->
                    loadRedemptionDao().insert(redemption)
                }
            } catch (e: Throwable) {
                // Errors are logged and not rethrown, so callers cannot tell a failure from
                // success.
                AppLog.error(e, "Failed to fetch redemptions")
            }
        }
    }

    fun observeRedemptionUpdates(): Single<Consumer> {
        return dataManager
            .localConsumerLegacy
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun redemptionsFlow(): Flow<List<Redemption>> {
        return loadRedemptionDao().observeRedemptions()
    }

    fun submitRedemption(consumer: Consumer): Observable<Consumer> {
        // The point redemption itself is done by DataManager; this method only sets the threads.
        return dataManager.redeemPoints(consumer)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }
}
