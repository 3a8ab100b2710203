package polls

/**
 * Actions the poll widget sends to the widget coordinator.
 */
sealed interface PollsRiddleControllerAction {
    /** The embedded poll [embeddedContentId] needs a logged-in reader. */
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : PollsRiddleControllerAction
}
