/*
 * Formats millisecond counts as minutes:seconds text, and joins playhead and duration as "playhead
 * / duration".
 */
package timeformat

import java.text.DecimalFormat

class TimeFormatter {

    private fun formatMillis(milliseconds: Int) : String {
        // Minutes are not capped, so 3,725,000 ms gives 62:05 with no hour field, and 125,000 ms
        // gives 2:05.
        val minutes = milliseconds / 60000L
        val seconds = milliseconds / 1000L % 60

        return "%d:%s".format(minutes, DecimalFormat("00").format(seconds))
    }

    fun formatPlayhead(playheadInMs: Int) : String = formatMillis(playheadInMs)

    fun formatProgress(durationInMs: Int, playheadInMs: Int) : String {
        val playhead = formatMillis(playheadInMs)
        val duration = formatMillis(durationInMs)
        return "$playhead / $duration"
    }

    companion object
}
