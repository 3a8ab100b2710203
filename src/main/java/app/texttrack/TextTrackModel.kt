/*
 * Holds a text track as the list of its cues.
 */
package app.texttrack

data class TextTrackModel(val textCues: List<TextCue>)
