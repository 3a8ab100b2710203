package player.actions

/**
 * Event sent when the user taps the subtitles button of a bite.
 */
object SubtitlesClicked : PlayerEvent
