/*
 * Round-trips DisplayedIds through a Gson instance that uses DisplayedIdsTypeAdapter, checking the
 * nested-array JSON form in both directions.
 */
package com.quavivan.steer.model

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class DisplayedIdsTypeAdapterTest {

    private val gson = GsonBuilder().registerTypeAdapter(DisplayedIds::class.java, DisplayedIdsTypeAdapter()).create()

    @Test
    fun rowsWrittenAreReadBackAndASingleRowIsRead() {
        val ids = DisplayedIds().apply { add(intArrayOf(1, 2)); add(intArrayOf(3)) }
        val json = gson.toJson(ids)
        assertEquals("[[1,2],[3]]", json)
        assertEquals(listOf(listOf(1, 2), listOf(3)), gson.fromJson(json, DisplayedIds::class.java).map { it.toList() })
        // A flat array with no nesting is read as a single row, here [4, 5].
        assertEquals(listOf(listOf(4, 5)), gson.fromJson("[4,5]", DisplayedIds::class.java).map { it.toList() })
    }
}
