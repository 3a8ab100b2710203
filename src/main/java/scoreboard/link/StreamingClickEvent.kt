package scoreboard.link

/**
 * A click on the scoreboard's live-stream (streaming partner) button; carries the scoreboard's presenter.
 */
internal data class StreamingClickEvent(val currentWidget: RennoBexPresenter) : ScoreboardLinkEvent
