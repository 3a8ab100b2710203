package comment.create

/**
 * This action is triggered when we need to update input field to given [text]
 */
data class SetTextAction(val text: String) : CommentAction()
