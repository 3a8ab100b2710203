/*
 * Parses a WebVTT response body, read as UTF-8, into a TextTrackModel. The WEBVTT signature is
 * checked, the header block up to the first blank line is skipped, and the remaining lines are
 * scanned for timing lines. Each timing line plus the text lines after it, up to a blank line,
 * becomes one TextCue, kept in file order. parseTimestamp turns each timing into milliseconds, or
 * into null, which drops the cue.
 */
package webvtt

import app.texttrack.TextCue
import app.texttrack.TextTrackModel
import androidx.media3.extractor.text.webvtt.WebvttParserUtil
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

class WebVttParser {

    fun parse(responseBody: ResponseBody): TextTrackModel {
        val inputStream = responseBody.byteStream()
        val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

        // A null first line means an empty body, and it is turned into "" so that it fails the
        // signature check with an IOException.
        val firstLine = reader.readLine() ?: ""
        if (!firstLine.startsWith("WEBVTT")) {
            throw IOException("File should start with WEBVTT on the first line")
        }
        // Skip until the first empty line
        do {
            // The header must end with a blank line; reaching the end of input first throws an
            // IOException.
            val headerLine = reader.readLine()
                ?: throw IOException("Expected an empty line after WEBVTT header")
        } while (headerLine.isNotEmpty())

        val textCues = mutableListOf<TextCue>()
        var textCueText: StringBuilder
        var currentLine: String?

        while (reader.readLine().also { currentLine = it } != null) {
            // Cue identifiers, notes and stray text lines do not match the timing pattern and are
            // skipped.
            val timingsMatcher = TimestampPatterns.timingLinePattern.matcher(currentLine!!)
            // Skip lines until a timing line
            if (!timingsMatcher.find()) {
                continue;
            }
            // If either timestamp is unparseable, the cue is dropped. Its text lines are then
            // skipped as non-timing lines on later iterations.
            val start = parseTimestamp(timingsMatcher.group(1) ?: continue) ?: continue
            val end = parseTimestamp(timingsMatcher.group(2) ?: continue) ?: continue

            textCueText = StringBuilder()
            // Cue text runs until a blank line or the end of input, with each line trimmed and
            // joined by "\n".
            while (reader.readLine().also { currentLine = it } != null) {
                if (currentLine!!.isEmpty()) {
                    break
                }
                if (textCueText.isNotEmpty()) {
                    textCueText.append("\n")
                }
                textCueText.append(currentLine!!.trim())
            }
            textCues.add(TextCue(endTimeInMs = end, startTimeInMs = start, text = textCueText.toString()))
        }

        reader.close()
        inputStream.close()

        return TextTrackModel(textCues)
    }

    // HH:MM:SS.mmm
    fun parseTimestamp(timestamp: String): Long? {
        return try {
            if (!TimestampPatterns.timestampPattern.matcher(timestamp).find()) {
                Timber.e("WebVTT timestamp doesn't match pattern: $timestamp")
                return null
            }
            // WebvttParserUtil returns microseconds, which are divided down to milliseconds. For
            // example, "01:30.111" gives 90,111,000 µs, which becomes 90111 ms.
            WebvttParserUtil.parseTimestampUs(timestamp) / 1000
        } catch (e: NumberFormatException) {
            Timber.e(e)
            null
        }
    }

    companion object {
        object TimestampPatterns {
            // 01:30 --> 02:33
            // 01:30.111 --> 02:33.111
            // 00:01:30.000 --> 00:02:33.000
            val timingLinePattern: Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")

            /**
             * Hours are optional, minutes and seconds must be 00–59, and exactly three millisecond
             * digits are required. So "01:30" with no milliseconds makes parseTimestamp return
             * null.
             */
            val timestampPattern: Pattern = Pattern.compile("(\\d+:)?[0-5]\\d:[0-5]\\d\\.\\d{3}")
        }
    }
}
