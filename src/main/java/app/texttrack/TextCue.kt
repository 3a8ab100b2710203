/*
 * Subtitle cue text with times in ms; the constructor takes end before start.
 */
package app.texttrack

data class TextCue(val endTimeInMs: Long, val startTimeInMs: Long, val text: String)
