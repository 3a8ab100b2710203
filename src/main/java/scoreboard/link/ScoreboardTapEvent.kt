package scoreboard.link

/**
 * A tap on the scoreboard banner, which opens the full scoreboard; carries the scoreboard's presenter.
 */
internal data class ScoreboardTapEvent(val currentWidget: RennoBexPresenter) : ScoreboardLinkEvent
