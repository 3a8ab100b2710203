/*
 * Hands out a new Calendar for the default time zone and locale on each call.
 */
package app.resources

import java.util.Calendar

class CalendarProvider {

    fun getCalendar(): Calendar {
        return Calendar.getInstance()
    }
}
