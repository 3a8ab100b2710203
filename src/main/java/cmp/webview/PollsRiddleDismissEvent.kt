package cmp.webview

/** The user dismissed the riddle's login blocker (its login text was tapped). */
data class PollsRiddleDismissEvent(val viewModel: ZalnoMexPresenter) : PollsRiddleEvent
