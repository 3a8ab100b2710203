/*
 * Sealed row models for the comment list (comment, answer, separator with pixel sizes);
 * CommentingViewHolder turns each row into one view.
 */
package commenting3

import app.commenting.ui.CommentView
import app.commenting.ui.CommentingAnswerView

internal sealed interface CommentingLayout {

    data class Comment(
        val commentLayout: CommentView.Layout,
    ): CommentingLayout

    data class Answer(
        val answerLayout: CommentingAnswerView.Layout,
    ): CommentingLayout

    data class Separator(
        val heightPx: Int,
        val marginVerticalPx: Int,
    ): CommentingLayout
}
