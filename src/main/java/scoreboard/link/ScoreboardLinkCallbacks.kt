package scoreboard.link

/**
 * A stateless singleton implementing RennoBexViewModelAction with no members of its own.
 */
internal object ScoreboardLinkCallbacks : RennoBexViewModelAction
