/*
 * Builds localized date labels from a DateFormatter, string resources and an injectable clock.
 * formatRelativeTime picks a minute count or an HH:mm time from the gap to now.
 * formatDateOrPlaceholder combines a dd.MM.yyyy date with that result through a placeholder
 * string, and formatDateTime uses the relative form alone for dates that fall today.
 */
package app.format2

import android.text.format.DateUtils
import androidx.annotation.StringRes
import ch.blick.news.fr.R
import app.format.DateFormatter
import app.resources.ResourceProvider
import app.resources.TimeProvider
import java.util.Date
import java.util.concurrent.TimeUnit

class RelativeDateFormatter(
    private val dateFormatter: DateFormatter,
    private val resourcesProvider: ResourceProvider,
    private val timeProvider: TimeProvider
) {

    private fun formatDate(date: Date, pattern: String): String? {
        return dateFormatter.formatDate(date, pattern)
    }

    /**
     * Returns null if either the date or the relative time cannot be formatted.
     */
    fun formatDateOrPlaceholder(date: Date,
                                @StringRes placeholderDateTimeResId: Int = R.string.placeholder_date_time_default): String? {
        val fullDate = formatDate(date, "dd.MM.yyyy")
        val fullTime = formatRelativeTime(date)

        return if (fullDate != null && fullTime != null) {
            resourcesProvider.getString(placeholderDateTimeResId, fullDate, fullTime)
        } else null
    }

    fun formatDateTime(
        date: Date,
        @StringRes placeholderDateTimeResId: Int = R.string.placeholder_date_time_default): String? {

        return if (DateUtils.isToday(date.time)) {
            formatRelativeTime(date)
        } else {
            formatDateOrPlaceholder(date, placeholderDateTimeResId)
        }
    }

    fun formatRelativeTime(date: Date): String? {
        val timeRelative = timeProvider.currentTimeMillis() - date.time
        val resId: Int
        val arg1: String

        // Integer division truncates toward zero: 90 s gives 1, 150 s gives 2, and −30 s (a date
        // slightly in the future) gives 0.
        val timeDiffInMins = timeRelative / TimeUnit.MINUTES.toMillis(1)

        // Branches are checked in order. A value below 0 or above 60 falls back to the clock time,
        // so 61 minutes shows HH:mm. Values 0 and 1 both read as one minute, and 2 to 60 show the
        // count.
        when (timeDiffInMins) {
            !in 0..60 -> {
                resId = R.string.placeholder_time_full_default
                arg1 = formatDate(date, "HH:mm") ?: return null
            }
            in 0..1 -> {
                resId = R.string.placeholder_time_one_minute_default
                arg1 = "1"
            }
            else -> {
                resId = R.string.placeholder_time_n_minutes_default
                arg1 = timeDiffInMins.toString()
            }
        }

        // A null resource string becomes empty, so null is returned only when HH:mm formatting
        // fails.
        return resourcesProvider.getString(resId, arg1) ?: ""
    }

    companion object
}
