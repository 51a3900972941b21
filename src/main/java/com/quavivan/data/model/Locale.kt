package com.quavivan.data.model

import y8.c_2

/**
 * Each constant's annotation holds its language-region tag, separate from the constant's name.
 */
enum class Locale {
    @c_2("en-GB")
    ENGLISH,
    @c_2("fr-FR")
    FRENCH,
    @c_2("de-DE")
    GERMAN
}
