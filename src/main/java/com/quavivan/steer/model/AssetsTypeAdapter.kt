/*
 * Converts Assets to and from a Gson JSON array of strings, acting as both serializer and
 * deserializer for that type.
 */
package com.quavivan.steer.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AssetsTypeAdapter
    : JsonSerializer<Assets>, JsonDeserializer<Assets>
{
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Assets {
        if (json is JsonArray) {
            val assets = Assets(json.size())
            // Numbers and booleans become their text through asString; an object element makes it
            // throw.
            json.forEach { assets.add(it.asString) }
            return assets
        } else {
            // A string or object where the array should be fails with TypeCastException rather
            // than giving an empty list.
            throw TypeCastException("Primitive is not an array")
        }
    }

    override fun serialize(src: Assets, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonElements = JsonArray(src.size)
        src.forEach(jsonElements::add)
        return jsonElements
    }
}
