/*
 * Lets Gson carry OffsetDateTime fields as text that keeps their offset.
 */
package com.quavivan.util.time

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

/** ISO-8601 text <-> OffsetDateTime; null stays null. */
class OffsetDateTimeTypeAdapter : TypeAdapter<OffsetDateTime>() {
    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        // A null value is written as a JSON null.
        out.value(value?.toString())
    }

    /**
     * A JSON null must be consumed with nextNull, or the reader stays on it; text that doesn't
     * parse throws DateTimeParseException.
     */
    override fun read(reader: JsonReader): OffsetDateTime? =
        if (reader.peek() == JsonToken.NULL) null.also { reader.nextNull() } else OffsetDateTime.parse(reader.nextString())
}
