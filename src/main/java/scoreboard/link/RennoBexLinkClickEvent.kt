package scoreboard.link

/**
 * Click event emitted when the scoreboard link is clicked.
 */
internal data class RennoBexLinkClickEvent(
    val linkText: String?,
    val viewModel: RennoBexPresenter
) : ScoreboardLinkEvent
