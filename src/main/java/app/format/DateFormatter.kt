package app.format

import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates with a SimpleDateFormat pattern in the device's locale and time zone.
 */
class DateFormatter {

    /**
     * Null when the pattern is not a valid SimpleDateFormat pattern; the failure is logged.
     */
    fun formatDate(date: Date, pattern: String): String? = try {
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    } catch (exception: IllegalArgumentException) {
        Logger.logException(exception, "Unable to format date with pattern: $pattern")
        null
    }
}
