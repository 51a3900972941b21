/*
 * Reads and writes DisplayedIds for Gson. On reading, parseIds decides whether the array holds
 * nested rows or one flat row, and both paths build rows with parseRow. Writing always produces
 * the nested form, so a flat row that is read in comes back out wrapped in an outer array.
 */
package com.quavivan.steer.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DisplayedIdsTypeAdapter
    : JsonSerializer<DisplayedIds>, JsonDeserializer<DisplayedIds>
{
    private fun parseRows(jsonArray: JsonArray)
            : DisplayedIds {
        val displayedIds = DisplayedIds()
        // Each element is cast to JsonArray, so a mixed payload such as [[1,2],3] throws
        // ClassCastException on the 3.
        jsonArray.forEach { (it as JsonArray).run {
            displayedIds.add(
                parseRow(
                    this
                )
            )
        } }
        return displayedIds
    }

    // The payload is either a single row of ids or an array of rows
    private fun parseIds(json: JsonArray)
            : DisplayedIds {
        // Only the first element decides the shape. For example, [[1,2],[3]] gives two rows, while
        // [4,5,6] gives one row of three.
        return if (json.first().isJsonArray) {
            parseRows(json)
        } else {
            val ids = DisplayedIds()
            ids.add(parseRow(json))
            ids
        }
    }

    private fun parseRow(jsonArray: JsonArray)
            : IntArray {
        return IntArray(jsonArray.size()) { jsonArray[it].asInt }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DisplayedIds {
        // A non-array and [] both give an empty list, which also keeps first() in parseIds from
        // running on an empty array.
        return if (json !is JsonArray || json.isEmpty)
            DisplayedIds()
        else
            parseIds(json)
    }

    override fun serialize(
        src: DisplayedIds,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val jsonElements = JsonArray(src.size)
        // Each row is written as a nested array of numbers, the form parseRows reads back.
        src.forEach { row -> jsonElements.add(JsonArray(row.size).apply { row.forEach { add(it) } }) }
        return jsonElements
    }
}
