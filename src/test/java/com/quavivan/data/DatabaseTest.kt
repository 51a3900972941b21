/*
 * Runs the DAOs from DatabaseProvider directly. It checks that a steer with a stored response or a
 * video upload drops out of the pending list, and that DisplayedIds and Assets come back as
 * stored. It also checks updates, deletes inside a transaction, the upload status, and a
 * redemption round trip.
 */
package com.quavivan.data

import androidx.test.core.app.ApplicationProvider
import app.redemption.Redemption
import com.quavivan.data.model.SteerResponse
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.DisplayedIds
import com.quavivan.steer.model.Steer
import com.quavivan.vypops.upload.model.VyPopsVideoUpload
import com.quavivan.vypops.upload.model.VyPopsVideoUploadStatus
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val db = DatabaseProvider(ApplicationProvider.getApplicationContext())

    /**
     * Builds a steer; for id 3, for example, publicationId is 100 − 3 = 97. The two int arrays and
     * the single asset URL test the converters.
     */
    private fun steer(id: Int) = Steer().apply {
        this.id = id
        publicationId = 100 - id
        question = "Q$id"
        displayedIds = DisplayedIds().apply { add(intArrayOf(1, 2)); add(intArrayOf(3)) }
        assets = Assets.from(listOf("https://cdn.example/a.css"))
    }

    @Test
    fun pendingSteersDropAnsweredAndUploadingOnes() = runBlocking(Dispatchers.IO) {
        db.getSteerDao().insertSteers(arrayOf(steer(1), steer(2), steer(3), steer(4)))
        db.getSteerResponseDao().insert(SteerResponse(1, "{\"a\":1}"))
        db.getVideoUploadDao().insert(arrayOf(VyPopsVideoUpload().apply { steerId = 2; filePath = "/v.mp4" }))
        // Of the four steers, 1 has a response, 2 has an upload and 4 is deleted, so only 3 is
        // pending.
        db.getSteerDao().deleteSteers(arrayOf(steer(4)))

        assertEquals(listOf(3), db.getSteerDao().observePendingSteerIds().first())
        val pending = db.getSteerDao().observePendingSteers().first().single()
        // The nested arrays come back as written; the first is [1, 2].
        assertEquals(listOf(1, 2), pending.displayedIds[0].toList())
        assertEquals(listOf("https://cdn.example/a.css"), pending.assets)

        db.getSteerDao().updateSteers(arrayOf(steer(3).apply { points = 50 }))
        assertEquals(50, db.getSteerDao().getSteerById(3)!!.points)
        assertEquals(listOf(SteerResponse(1, "{\"a\":1}")), db.getSteerResponseDao().getUnsent())
        // An upload inserted without a status reads back as PENDING.
        assertEquals(VyPopsVideoUploadStatus.PENDING, db.getVideoUploadDao().getBySteerId(2).let { (it as VyPopsVideoUpload).status })

        // A response with a null body is passed to delete. The result shows that response 1 is
        // removed.
        db.runInTransaction { getSteerResponseDao().delete(SteerResponse(1, null)) }
        db.getVideoUploadDao().deleteBySteerId(2)
        // With the response and the upload gone, steers 1 and 2 are pending again, listed in the
        // order 3, 2, 1.
        assertEquals(listOf(3, 2, 1), db.getSteerDao().observePendingSteerIds().first())
        assertNull(db.getVideoUploadDao().getBySteerId(2))
    }

    @Test
    fun redemptionsAreStored() = runBlocking {
        val at = OffsetDateTime.parse("2026-01-02T03:04:05Z")
        // The equality check compares every field, including the OffsetDateTime, after the round
        // trip.
        db.getRedemptionDao().insert(Redemption(5, 10000, at, false))
        assertEquals(listOf(Redemption(5, 10000, at, false)), db.getRedemptionDao().observeRedemptions().first())
    }
}
