/*
 * Returns LocalDateTime.now(), the current date-time in the system default zone.
 */
package app.time

import java.time.LocalDateTime

class CurrentTime {
    fun currentDateTime(): LocalDateTime {
        val time = LocalDateTime.now()
        return time
    }

}
