package com.quavivan.util

import android.content.Context

import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate") object LocaleUtils {

    /** @return a primary locale for the context's configuration - will be non-null if there is at least one. */
    @JvmStatic
    fun getLocale(ctx: Context): Locale = ctx.getPrimaryLocale()
}
