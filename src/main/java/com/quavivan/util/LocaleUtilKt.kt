package com.quavivan.util

import android.content.Context

import java.util.Locale

/** @return a primary locale for the context's configuration - will be non-null if there is at least one. */
fun Context.getPrimaryLocale(): Locale = this.resources.configuration.locales[0]!!

/**
 * Matches any tag ending in "GB", e.g. "en-GB".
 */
fun Locale.isBritishLocale(): Boolean = toLanguageTag().endsWith("GB")
