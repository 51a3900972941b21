/*
 * Wraps an epoch-millisecond instant with comparison, zone-aware formatting, relative "ago" text
 * and parsing. Equality, hashing and ordering use only millis. Formatting and parsing both take
 * formatters from one cache held in the companion and shared by all instances. Both log a failure
 * and return a fallback, an empty string or null, instead of throwing.
 */
package com.quavivan.util.time

import android.util.Log
import app.date.DateFormatCache
import app.logging.AppLog
import kotlin.math.roundToInt
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

@Suppress("LoggingSimilarMessage")
class Timestamp(
    val millis: Long
) {
    private fun millisOrNow(otherMillis: Long? = null) =
        otherMillis ?: currentMillis()

    /**
     * True when this timestamp is strictly earlier than otherMillis, or than now when none is
     * given. For example, millis 1000 against 1500 gives 500 > 0, so true.
     */
    fun isBefore(otherMillis: Long? = null) = millisOrNow(otherMillis) - millis > 0L

    operator fun compareTo(that: Timestamp): Int = millis.compareTo(that.millis)

    override fun hashCode() = millis.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Timestamp

        return millis == other.millis
    }

    override fun toString(): String = format("yyyy-MM-dd HH:mm:ss.SSS")

    fun toLocalDateTime(zoneId: ZoneId): LocalDateTime {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zoneId)
    }

    /**
     * Values are rounded, not truncated. A 20 s gap gives minutes 0.33, so min is 0 and the text
     * is "20s ago". A 45 s gap gives min 1 and "1 minutes ago". A 160-minute gap gives hrs 2.67,
     * rounded to 3. Future times and gaps whose rounded hours exceed 12 fall back to an absolute
     * date.
     */
    fun toRelativeTime(otherTime: Long? = null, zoneId: ZoneId = ZoneId.systemDefault()): String {
        val diff = (millisOrNow(otherTime) - millis).toFloat()
        val seconds = diff / 1000
        val sec = (seconds).roundToInt()
        val minutes = seconds / 60f
        val min = (minutes).roundToInt()
        val hrs = (minutes / 60f).roundToInt()

        val rel = when {
            diff < 0f -> format(
                "d MMM yyyy' - 'HH:mm",
                zoneId
            )

            diff < 1000f -> "Just now"
            min < 1 -> "${sec}s ago"
            hrs < 1 -> "$min minutes ago"
            hrs <= 12 -> "$hrs hours ago"
            else -> format("d MMM yyyy' - 'HH:mm", zoneId)
        }

        return rel
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun format(
        pattern: String,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): String {
        return try {
            val tf = toLocalDateTime(zoneId)
            val fmt = formatterCache.formatterWithDefaults(pattern)
            tf.format(fmt)
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.ASSERT, null)) {
                AppLog.log(
                    7,
                    null,
                    e,
                    "Error formatting timestamp($millis) with format $pattern"
                )
            }
            ""
        }
    }

    companion object Factory {
        private val formatterCache = DateFormatCache()

        fun ofMillis(millis: Long) = Timestamp(millis)

        fun fromDate(utilDate: Date) = ofMillis(utilDate.time)

        fun currentMillis() = System.currentTimeMillis()

        fun now() = ofMillis(currentMillis())

        /**
         * The default offset is the one in effect when the call runs, not at the parsed date. The
         * pattern must yield both date and time fields for LocalDateTime.parse to succeed; any
         * failure is logged and gives null.
         */
        fun parse(
            stringTimestamp: CharSequence,
            pattern: String,
            offset: ZoneOffset = OffsetDateTime.now().offset
        ): Timestamp? {
            return try {
                ofMillis(
                    LocalDateTime.parse(
                        stringTimestamp,
                        formatterCache.formatterWithDefaults(pattern)
                    ).toInstant(offset).toEpochMilli()
                )
            } catch (e: Exception) {
                if (AppLog.isLoggable(Log.INFO, null)) {
                    AppLog.log(
                        4,
                        null,
                        e,
                        "Error parsing $stringTimestamp:$e"
                    )
                }
                null
            }
        }
    }
}
