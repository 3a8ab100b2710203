/*
 * Turns a Unix timestamp in milliseconds, as Date(Long) expects, into yyyy-MM-dd'T'HH:mm:ss text
 * with a zone suffix, always rendered in GMT.
 */
package app.logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object IsoDateFormatter {

    private val ISO_FORMAT =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    private fun formatUtc(date: Date): String {
        ISO_FORMAT.timeZone = TimeZone.getTimeZone("GMT")

        return ISO_FORMAT.format(date)
    }

    fun format4(unixTimestamp: Long): String = formatUtc(Date(unixTimestamp))
}
