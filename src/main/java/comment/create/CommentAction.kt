package comment.create

/**
 * Actions allowed for showing in UI
 */
sealed class CommentAction
