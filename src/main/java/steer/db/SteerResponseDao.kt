package steer.db

import com.quavivan.data.model.SteerResponse

interface SteerResponseDao {
    suspend fun insert(response: SteerResponse)

    suspend fun delete(vararg responses: SteerResponse)

    /** Every stored response: none has been sent yet. */
    suspend fun getUnsent(): List<SteerResponse>

    suspend fun getAnsweredSteerIds(): List<Int>
}
