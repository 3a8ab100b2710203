/*
 * Turns a comment timestamp into a relative or absolute label. getTimePeriod picks a bucket using
 * the provider's clock, and that bucket chooses both the string resource and the text inserted
 * into it. If the inserted part is null or blank, the result is null instead of a formatted
 * string.
 */
package comment.date

import app.format.DateFormatter
import app.resources.ResourceProvider
import app.resources.TimeProvider
import ch.blick.news.fr.R
import java.util.Date
import java.util.concurrent.TimeUnit

class CommentDateFormatter
  constructor(
    private val dateFormatter: DateFormatter,
    private val resourcesProvider: ResourceProvider,
    private val timeProvider: TimeProvider,
  ) {

  fun formatCommentDate(date: Date): String? {
    val timePeriod = getTimePeriod(date)
    val formatId = getDateFormatResId(timePeriod)

    val formattedPart = formatByPeriod(timePeriod, date)
    if (formattedPart.isNullOrBlank()) return null

    return resourcesProvider.getString(formatId, formattedPart)
  }

  fun getDateFormatResId(commentTimePeriod: TimePeriod): Int = when (commentTimePeriod) {
    TimePeriod.LESS_THAN_ONE_HOUR -> R.string.commenting_date_format_minutes
    TimePeriod.ONE_DAY -> R.string.commenting_date_format_hour_minutes
    TimePeriod.MORE_THAN_ONE_DAY -> R.string.commenting_date_format_full
  }

  fun formatByPeriod(commentTimePeriod: TimePeriod, date: Date): String? = when (commentTimePeriod) {
    TimePeriod.LESS_THAN_ONE_HOUR -> formatMinutesAgo(date)
    TimePeriod.ONE_DAY -> formatHourMinutes(date)
    TimePeriod.MORE_THAN_ONE_DAY -> formatFullDate(date)
  }

  // Counts whole minutes elapsed, truncated by integer division; for example, 150000 ms ago gives
  // "2".
  fun formatMinutesAgo(date: Date): String =
    ((timeProvider.currentTimeMillis() - date.time) / TimeUnit.MINUTES.toMillis(1)).toString()

  fun formatHourMinutes(date: Date): String? =
    dateFormatter.formatDate(date, DATE_FORMAT_HHMM)

  fun formatFullDate(date: Date): String? =
    dateFormatter.formatDate(date, DATE_FORMAT_FULL)

  // The checks run in order, so under 60 minutes wins even before startOfToday: at 00:20, a
  // comment from 23:50 the previous day is 30 minutes old and gets the minutes bucket. Otherwise,
  // a timestamp after startOfToday is ONE_DAY. A future date gives a negative difference and also
  // lands in the first bucket.
  fun getTimePeriod(date: Date): TimePeriod {
    val diffMillis = timeProvider.currentTimeMillis() - date.time
    val startOfToday = timeProvider.startOfToday()
    val diffMinutes = diffMillis / TimeUnit.MINUTES.toMillis(1)

    return when {
      diffMinutes < ONE_HOUR_IN_MINUTES -> TimePeriod.LESS_THAN_ONE_HOUR
      date.time > startOfToday -> TimePeriod.ONE_DAY
      else -> TimePeriod.MORE_THAN_ONE_DAY
    }
  }

  enum class TimePeriod {
    LESS_THAN_ONE_HOUR,
    MORE_THAN_ONE_DAY,
    ONE_DAY
  }

  companion object {
    private const val DATE_FORMAT_HHMM = "HH:mm"
    private const val DATE_FORMAT_FULL = "dd.MM.yyyy, $DATE_FORMAT_HHMM"
    private const val ONE_HOUR_IN_MINUTES = 60
  }

}
