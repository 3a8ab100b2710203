package comment.create

/**
 * This action is triggered when user focuses on corresponding input field
 */
object FocusAction : CommentAction()
