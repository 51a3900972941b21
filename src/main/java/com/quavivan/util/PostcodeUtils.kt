/*
 * Turns message values into display text, and reformats and checks postcodes. The Context and
 * Fragment wrappers call resolveMessage and fall back to a default or a fixed placeholder.
 * Formatting applies only when the locale check passes. Validation strips spaces, uppercases, and
 * accepts any of three patterns.
 */
package com.quavivan.util

import android.util.Log
import android.content.Context
import androidx.fragment.app.Fragment
import java.security.InvalidParameterException
import java.util.Locale
import java.util.regex.Pattern
import app.logging.AppLog

private val postcodePattern = Pattern.compile(
    "(GIR 0AA)|((([A-Z&&[^QVX]][0-9][0-9]?)|(([A-Z&&[^QVX]][A-Z&&[^IJZ]][0-9][0-9]?)|(([A-Z&&[^QVX]][0-9][A-HJKSTUW])|([A-Z&&[^QVX]][A-Z&&[^IJZ]][0-9][ABEHMNPRVWXY])))) ?[0-9][A-Z&&[^CIKMOV]]{2})"
)

/**
 * Matches exactly five digits whose first two are 00–89 or 90–98, so a leading 99 is rejected.
 */
private val numericPostcodePattern: Pattern =
    Pattern.compile("^(?:[0-8]\\d|9[0-8])\\d{3}\$")

private val fiveDigitPattern: Pattern = Pattern.compile("^\\d{5}\$")

/**
 * Falls back first to default and then to "..." when resolveMessage gives null.
 */
fun Context.resolveTextOrDefault(value: Any?, default: String? = null): String =
    resolveMessage(value) ?: default ?: "..."

/**
 * A fragment with no context, such as one not attached, gets "--" without trying to resolve value.
 */
fun Fragment.resolveFragmentText(value: Any?, default: String? = null): String =
    context?.let { context ->
        context.resolveTextOrDefault(value, default)
    } ?: "--"

/**
 * Int values are read as string resource ids, and the String "null" counts as no message. Any
 * exception, such as an unknown resource id, is logged and gives null.
 */
fun Context.resolveMessage(value: Any?): String? {
    if (value == null) return null
    return try {
        when (value) {
            is Int -> getString(value)
            is String -> if ("null" == value) null else value
            else -> {
                val msg =
                    "Invalid msg specified: " + value + " (" + value::class.java.simpleName + ")"
                val error = InvalidParameterException(msg)
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, error, "Error: " + error.message)
                }
                // An unsupported type is still shown, as its toString, after the warning.
                value.toString()
            }
        }
    } catch (e: Exception) {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, e, "couldn't create string")
        }
        null
    }
}

fun CharSequence.formatPostcode(locale: Locale): String {
    if (!locale.isBritishLocale()) return toString()

    val pc = toString().uppercase()

    // Input that is too short or has fewer than two digits is returned uppercased, with its spaces
    // kept.
    if (pc.length < 4 || pc.count { it.isDigit() } < 2) return pc

    val insertLastSpace = (pc.last() == ' ')
    var postcode = pc.replace(" ", "")

    var len: Int = postcode.length - 1
    len = if (insertLastSpace) len - 1 else len
    if (insertLastSpace) postcode += " "

    // search backwards for the last digit past index 1, where the inward code starts
    var pos = len
    // For example, "sw1a1aa" becomes "SW1A1AA", and the scan stops at the '1' at index 4, giving
    // "SW1A 1AA". With no digit past index 1, the spaceless string is returned.
    while (pos > -1) {
        if (postcode[pos].isDigit() && pos > 1) break
        --pos
    }
    return if (pos == -1) {
        postcode
    } else {
        val sb = StringBuilder(postcode.substring(0, pos))
        val rest = postcode.substring(pos)
        sb.append(" ").append(rest).toString()
    }
}

fun CharSequence.isValidPostcode(): Boolean {
    // Because spaces are removed first, "sw1a 1aa" and "SW1A1AA" are checked alike; blank input
    // gives false.
    val s = toString().replace(" ", "").uppercase()
    return !isBlank() &&
            (postcodePattern.matcher(s).matches() ||
                    fiveDigitPattern.matcher(s).matches() ||
                    numericPostcodePattern.matcher(s).matches())
}

fun CharSequence?.isNotBlank(): Boolean {
    return this != null && !isBlank()
}
