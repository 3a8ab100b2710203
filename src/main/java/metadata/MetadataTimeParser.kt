package metadata

/**
 * Reads the cue times of a metadata track ("HH:MM:SS.mmm" or "MM:SS.mmm", as in WebVTT) into
 * milliseconds. A value that does not have this form gives null.
 */
class MetadataTimeParser {

    fun parseTimeInMs(time: String): Long? {
        val match = timePattern.matchEntire(time.trim()) ?: return null
        val (hours, minutes, seconds, millis) = match.destructured
        return hours.ifEmpty { "0" }.toLong() * MILLIS_PER_HOUR +
            minutes.toLong() * MILLIS_PER_MINUTE +
            seconds.toLong() * MILLIS_PER_SECOND +
            millis.toLong()
    }

    private companion object {
        val timePattern = Regex("""(?:(\d+):)?(\d{2}):(\d{2})\.(\d{3})""")
        const val MILLIS_PER_SECOND = 1_000L
        const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
        const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    }
}
