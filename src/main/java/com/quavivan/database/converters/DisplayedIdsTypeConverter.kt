/*
 * Converts DisplayedIds, a collection of int arrays, to and from a single Room column string.
 * Reading pulls out each bracketed group, splits it on commas and parses each item to an int,
 * dropping items that fail to parse. Writing joins each array's bracketed text with commas.
 */
package com.quavivan.database.converters

import androidx.room.TypeConverter
import com.quavivan.extension.removeSpaces
import com.quavivan.steer.model.DisplayedIds
import app.logging.AppLog

import java.util.regex.Pattern

class DisplayedIdsTypeConverter {

    /**
     * The lazy .*? keeps each match to a single group: "[1,2],[3]" yields "1,2" and "3", not one
     * match spanning both.
     */
    private fun extractBracketGroups(value: String): List<String> = Pattern
        .compile("\\[(.*?)]")
        .matcher(value)
        .run {
            val groups = mutableListOf<String>()

            while (find()) {
                groups
                    .add(
                        group()
                            .removeSurrounding("[", "]")
                    )
            }

            groups
        }

    private fun parseIdGroups(groups: List<String>): List<IntArray> {
        return groups.map { string ->
            string
                .split(",")
                .mapNotNull {
                    // Items that are not ints are logged and skipped. For example, "[]" gives the
                    // group "", which splits into one empty item, so that group becomes an empty
                    // array.
                    parseIntOrNull(it)
                }
                .toIntArray()
        }
    }

    private fun parseIntOrNull(s: String): Int? {
        return try {
            s.toInt()
        } catch (e: Exception) {
            AppLog.debug(e, "failed to map value from db into list")
            null
        }
    }

    @TypeConverter
    fun fromDatabase(dbValue: String): DisplayedIds {
        val displayedIds = DisplayedIds()
        // Blank input returns an empty DisplayedIds without running the regex.
        if (dbValue.isBlank()) return displayedIds

        parseIdGroups(extractBracketGroups(dbValue)).also {
            displayedIds.addAll(it)
        }

        return displayedIds
    }

    @TypeConverter
    fun toString(displayedIds: DisplayedIds): String {
        // contentToString writes "[1, 2]". Stripping the spaces stores "[1,2],[3]", the form
        // fromDatabase reads back.
        return displayedIds.joinToString(separator = ",") { it.contentToString().removeSpaces() }
    }
}
