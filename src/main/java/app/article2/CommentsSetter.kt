package app.article2

import app.content.WidgetCommentModel

// synthetic class from a bound callable reference
private class CommentsSetter(private val receiver: Any) : (List<WidgetCommentModel>) -> Unit {
    /**
     * Passes the whole list, even an empty one, to the view model's setter.
     */
    override fun invoke(p1: List<WidgetCommentModel>) {
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).setCommentingComments(p1)
    }
}
