package com.quavivan.database.converters

import com.google.gson.Gson
import com.quavivan.steer.model.Assets

/** Keeps a steer's assets as a JSON array of URLs. */
class AssetsConverter {
    private val gson = Gson()

    fun toJson(assets: Assets): String = gson.toJson(assets)

    fun fromJson(json: String): Assets = Assets.from(gson.fromJson(json, Array<String>::class.java).asList())
}
