package comment.create

/**
 * This action is triggered when user is allowed to proceed with comment creation
 */
object ProceedAction : CommentAction()
