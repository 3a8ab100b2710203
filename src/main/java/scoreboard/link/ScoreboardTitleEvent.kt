package scoreboard.link

/**
 * Sent when the live stream of the scoreboard opens; carries the scoreboard's presenter.
 */
internal data class ScoreboardTitleEvent(val currentWidget: RennoBexPresenter) : ScoreboardLinkEvent
