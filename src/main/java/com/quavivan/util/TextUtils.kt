package com.quavivan.util

import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
object TextUtils {

	/** @returns formatted postcode for the given locale. */
	@JvmStatic
	fun formatForLocale(rawText: CharSequence, locale: Locale): String = rawText.formatPostcode(locale)

	/** @returns Boolean or null (if input is null) */
	@JvmStatic
	fun CharSequence?.isValidFormat(): Boolean? = if (this == null) null else isValidPostcode()
}
