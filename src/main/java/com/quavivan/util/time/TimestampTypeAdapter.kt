/*
 * Gson adapter that writes a Timestamp as a UTC string with millisecond precision and a literal
 * trailing Z. It reads the same pattern back through Timestamp.parse, so a round trip keeps the
 * millis.
 */
package com.quavivan.util.time

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZoneOffset

class TimestampTypeAdapter : JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {
    /**
     * The 'Z' is matched as literal text, not an offset, so the value is read as UTC.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Timestamp = json.asString?.let {
        // parse returns null for a malformed string, and the !! then throws NullPointerException
        // out of deserialize.
        Timestamp.parse(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ZoneOffset.UTC)
    }!!

    override fun serialize(
        src: Timestamp,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ) = toJson(src, typeOfSrc, context)

    fun toJson(
        src: Timestamp,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonPrimitive(
        src.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ZoneOffset.UTC)
    )

}
