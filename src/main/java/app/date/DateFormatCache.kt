/*
 * Memoizes DateTimeFormatter instances under a key joining pattern, zone and locale, so repeated
 * calls with the same combination reuse one formatter.
 */
package app.date

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateFormatCache {

  // Not thread safe
  private val cache = mutableMapOf<String, DateTimeFormatter>()

  fun formatterWithDefaults(
    pattern: String,
    zone: ZoneId = ZoneId.systemDefault(),
    locale: Locale = Locale.getDefault()
  ): DateTimeFormatter {
   return cache.getOrPut("$pattern-$zone-$locale") {
     DateTimeFormatter.ofPattern(pattern, locale).withZone(zone)
   }
  }
}
