package scoreboard.link

/**
 * Sent when the live stream of the scoreboard closes; carries the scoreboard's presenter.
 */
internal data class ScoreboardEvent(val currentWidget: RennoBexPresenter) : ScoreboardLinkEvent
