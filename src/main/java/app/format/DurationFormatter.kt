package app.format

import duration.VideoDuration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a video's length for its duration label: "m:ss" under an hour, "h:mm:ss" from an hour
 * on. A livestream has no length and is labelled "LIVE".
 */
class DurationFormatter {

    /**
     * With useEpoch the value is read as seconds since the epoch and given as that time of day
     * (UTC), in the same pattern.
     */
    fun format(useEpoch: Boolean, videoDuration: VideoDuration): String =
        when (videoDuration) {
            is VideoDuration.Livestream -> LIVE_LABEL
            is VideoDuration.Finite ->
                if (useEpoch) formatEpoch(videoDuration.value) else formatSeconds(videoDuration.value)
        }

    private fun formatSeconds(totalSeconds: Int): String {
        val hours = totalSeconds / SECONDS_PER_HOUR
        val minutes = totalSeconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }

    private fun formatEpoch(epochSeconds: Int): String {
        val pattern = if (epochSeconds % SECONDS_PER_DAY >= SECONDS_PER_HOUR) "H:mm:ss" else "m:ss"
        return SimpleDateFormat(pattern, Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(epochSeconds * 1000L))
    }

    companion object {
        private const val LIVE_LABEL = "LIVE"
        private const val SECONDS_PER_MINUTE = 60
        private const val SECONDS_PER_HOUR = 3600
        private const val SECONDS_PER_DAY = 86400
    }
}
