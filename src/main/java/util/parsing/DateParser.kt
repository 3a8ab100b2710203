/*
 * Parses a date string against a pattern chosen by the caller, using one lazily built
 * SimpleDateFormat. It returns null and logs when the pattern or the text is rejected.
 */
package util.parsing

import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateParser {

    private val formatter: SimpleDateFormat by
    lazy(FormatterFactory)

    fun parse(dateString: String, pattern: String): Date? {
        try {
            // The shared formatter keeps whichever pattern was applied last, so each call sets its
            // own pattern before parsing.
            formatter.applyPattern(pattern)
        } catch (iae: IllegalArgumentException) {
            Logger.d(iae)
            return null
        }
        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (pe: ParseException) {
            Logger.d(pe)
        }

        return date
    }

    companion object {
        object FormatterFactory : () -> SimpleDateFormat {
            override fun invoke() = SimpleDateFormat("yyyy-mm-dd", Locale.getDefault())
        }
    }
}
