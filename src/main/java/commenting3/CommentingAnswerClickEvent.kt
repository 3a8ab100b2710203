/*
 * Data event wrapping a CommentLayoutPresenter; equality follows that presenter.
 */
package commenting3

data class CommentingAnswerClickEvent(private val viewModel: CommentLayoutPresenter) : CommentingEvent
