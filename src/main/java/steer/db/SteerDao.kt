package steer.db

import com.quavivan.steer.model.Steer
import kotlinx.coroutines.flow.Flow

interface SteerDao {
    suspend fun insertSteers(steers: Array<Steer>)

    suspend fun updateSteers(steers: Array<Steer>)

    suspend fun deleteSteers(steers: Array<Steer>)

    suspend fun deleteSteersNotIn(ids: List<Int>)

    suspend fun deleteSteersIn(ids: List<Int>)

    /** Steers with neither a response nor a video upload, by publication id. */
    fun observePendingSteers(): Flow<List<Steer>>

    fun observePendingSteerIds(): Flow<List<Int>>

    suspend fun getSteerById(id: Int): Steer?
}
