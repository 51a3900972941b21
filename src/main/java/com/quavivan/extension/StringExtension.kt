/*
 * Helpers for cleaning whitespace, reformatting an ISO date, mapping short codes to gender labels
 * or resources, mapping steer type names to readable labels, and a null-or-empty check for
 * IntArray.
 */
package com.quavivan.extension

import androidx.annotation.StringRes
import com.quavivan.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Collapses runs of whitespace into a single space and removes
 * whitespace from the beginning and end of the string.
 */
fun String.collapseWhitespace(): String {
    // The regex covers tabs and newlines as well as spaces, so "  a \t\n b  " becomes "a b".
    return this.replace(Regex("\\s+"), " ").trim()
}

fun String.removeNewlines(): String {
    return replace("\n", "")
}

fun String.normalizeText(): String {
    // Newlines are deleted before collapsing, so "foo\nbar" becomes "foobar" rather than "foo
    // bar".
    return removeNewlines().collapseWhitespace()
}

fun String.removeSpaces(): String {
    return replace(" ", "")
}

fun String.formatDate(): String {
    val format = "dd MMM yyyy"
    val formatter = DateTimeFormatter.ofPattern(format)

    // Throws DateTimeParseException unless the string is an ISO local date; the month abbreviation
    // follows the default locale because the formatter is built without one.
    return LocalDate.parse(this).format(formatter)
}

/**
 * Codes are case sensitive; anything but m, f or o gives null.
 */
@StringRes
fun String.getGenderLabelRes(): Int? = when(this) {
    "m" -> R.string.gender_male
    "f" -> R.string.gender_female
    "o" -> R.string.gender_other
    else -> null
}

fun String.getGenderLabel(): String = when(this) {
    "m" -> "Male"
    "f" -> "Female"
    "o" -> "I describe myself in another way"
    else -> ""
}

/**
 * Both the Steer:: names and the upper-case names map to labels, some to the same one; anything
 * else gives "unknown".
 */
fun String.getSteerTypeLabel() =  when(this) {
  "Steer::FreeText" -> "free text"
  "FREE_TEXT" -> "free text"
  "Steer::Preference" -> "preference"
  "PREFERENCE" -> "preference"
  "VYPOPS" -> "video"
  "Steer::PricingReference" -> "reference pricing"
  "PRICING" -> "pricing"
  "Steer::SplitDescription" -> "split by description"
  "Steer::Demographic" -> "demographic"
  "Steer::SimpleChoice" -> "simple choice"
  "Steer::TextOptimisation" -> "text optimisation"
  "Steer::SplitImage" -> "split by image"
  "MULTI_SELECT" -> "multi select"
  "SINGLE_SELECT" -> "single select"
  "Steer::QualifiedWouldPay" -> "qualified would pay pricing"
  "Steer::FreeTextTracker" -> "free text tracker"
  "Steer::SingleTracker" -> "single tracker"
  "Steer::ImageOptimisation" -> "image optimisation"
  "Steer::ImageGrid" -> "image grid"
  "Steer::Filter" -> "filter"
  "Steer::SingleAnswer" -> "single answer"
  "Steer::MultiAnswer" -> "multi answer"
  "Steer::MultiTracker" -> "multi tracker"
  "Steer::MultiOption" -> "multi option"
  "Steer::SentimentText" -> "sentiment analysis"
  "Steer::Vykert" -> "vykert"
  "Steer::VoxPop" -> "vypop"
  "Steer::Score" -> "acme score"
  "Steer::YesNo" -> "yes / no"
  "Steer::YesNoCaptcha" -> "yes / no captcha"
  else -> "unknown"
}

fun IntArray?.isEmptyOrNull(): Boolean = this == null || isEmpty()
