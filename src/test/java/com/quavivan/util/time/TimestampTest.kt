/*
 * Checks Timestamp's relative text, its parsing and its JSON form, all from one instant:
 * 1,700,000,000,000 ms after the epoch, which is 2023-11-14 22:13:20 UTC.
 */
package com.quavivan.util.time

import app.di.NetworkModule
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TimestampTest {

    private val base = Timestamp.ofMillis(1_700_000_000_000L)

    @Test
    fun relativeTimeStepsFromSecondsToHoursThenBackToTheDate() {
        val now = base.millis
        assertEquals("Just now", base.toRelativeTime(now + 500))
        assertEquals("20s ago", base.toRelativeTime(now + 20_000))
        assertEquals("2 hours ago", base.toRelativeTime(now + 7_200_000))
        // At 13 hours the text falls back to the base's own date in the given zone. The switch
        // from relative text therefore lies above 2 hours and at most 13 hours.
        assertEquals("14 Nov 2023 - 22:13", base.toRelativeTime(now + 13 * 3_600_000L, ZoneOffset.UTC))
        assertEquals("14 Nov 2023 - 22:13", base.toRelativeTime(now - 1, ZoneOffset.UTC))
    }

    @Test
    fun parseReadsTheGivenOffsetAndGivesNullOnBadInput() {
        val parsed = Timestamp.parse("2023-11-14 22:13:20", "yyyy-MM-dd HH:mm:ss", ZoneOffset.UTC)
        assertEquals(base, parsed)
        assertNull(Timestamp.parse("14/11/2023", "yyyy-MM-dd HH:mm:ss", ZoneOffset.UTC))
    }

    @Test
    fun theApiFormIsUtcOnADeviceInAnotherZone() {
        val deviceZone = TimeZone.getDefault()
        // Kolkata is UTC+05:30, where the base reads 03:43:20 on 15 Nov. The finally block
        // restores the JVM-wide default zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val gson = NetworkModule.provideGson()
            assertEquals("\"2023-11-14T22:13:20.000Z\"", gson.toJson(base))
            assertEquals(base, gson.fromJson("\"2023-11-14T22:13:20.000Z\"", Timestamp::class.java))
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }
}
