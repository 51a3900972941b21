/*
 * Inserts redemptions and observes the stored list as a Flow.
 */
package db

import app.redemption.Redemption
import kotlinx.coroutines.flow.Flow

interface RedemptionDao {
    suspend fun insert(redemption: Redemption)

    fun observeRedemptions(): Flow<List<Redemption>>
}
