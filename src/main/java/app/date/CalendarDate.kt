/*
 * Wraps an immutable LocalDate and adds formatting, comparison, year arithmetic and parsing. All
 * instances share one DateFormatCache, so each pattern builds its formatter only once. A parse
 * failure is logged at INFO level and returned as null rather than thrown.
 */
package app.date

import android.util.Log
import app.logging.AppLog
import java.time.LocalDate

/**
 * With no arguments, the date is today's date in the system default zone.
 */
class CalendarDate (
 private val date: LocalDate = LocalDate.now()
) {

 /**
  * LocalDate.of throws for out-of-range fields, such as month 13 or day 30 in February.
  */
 constructor(
  year:Int,
  monthOfYear:Int,
  dayOfMonth:Int
 ) : this(LocalDate.of(year, monthOfYear, dayOfMonth))

 fun format(pattern:String): String {
  return date.format(formatterCache.formatterWithDefaults(pattern))
 }

 fun isAfter(other:CalendarDate): Boolean {
  return date.isAfter(other.date)
 }

 /**
  * The amount is truncated to Long, so 1.9 subtracts one year, and a February 29 result falls back
  * to February 28.
  */
 fun minusYears(years:Number): CalendarDate {
  return CalendarDate(date.minusYears(years.toLong()))
 }

 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other?.javaClass != javaClass) return false

  other as CalendarDate

  if (date != other.date) return false

  return true
 }

 override fun hashCode(): Int {
  return date.hashCode()
 }

 override fun toString(): String {
  return format("yyyy-MM-dd")
 }

 val dayOfMonth get() = date.dayOfMonth
 val month get() = date.monthValue
 /**
  * Zero-based month, so March gives 2.
  */
 val monthIndex get() = date.monthValue - 1

 val year get() = date.year

 companion object{

  private val formatterCache = DateFormatCache()

  fun eighteenYearsAgo() : CalendarDate {
   return CalendarDate().minusYears(18)
  }

  /**
   * Parse String to date. Returns null if error.
   */
  fun parseDate(stringDate: CharSequence, pattern: String): CalendarDate? {
   try {
    return CalendarDate(LocalDate.parse(stringDate, formatterCache.formatterWithDefaults(pattern)))
   } catch (exception: Exception) {
    if (AppLog.isLoggable(Log.INFO, null)) {
     AppLog.log(Log.INFO, null, exception, "Error parsing $stringDate:$exception")
    }
    return null
   }
  }

  /**
   * Reformats "d MMM yyyy" text into "yyyy-MM-dd". The month abbreviation follows the default
   * locale, and null, empty or unparseable input yields null.
   */
  fun normalizeDate(date:CharSequence?) : String? {
   if(date==null || date.isEmpty()){
    return null
   }
   val outputPattern = "yyyy-MM-dd"
   return parseDate(date, "d MMM yyyy")?.format(outputPattern) }
 }
}
