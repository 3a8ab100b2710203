package comment.create

/**
 * This action is triggered when user leaves input field
 */
object UnfocusAction : CommentAction()
