/*
 * Gson reads and writes each locale as the language tag in its annotation.
 */
package com.quavivan.data.model

import com.google.gson.annotations.SerializedName

enum class Locale {
    @SerializedName("en-GB")
    ENGLISH,
    @SerializedName("fr-FR")
    FRENCH,
    @SerializedName("de-DE")
    GERMAN
}
