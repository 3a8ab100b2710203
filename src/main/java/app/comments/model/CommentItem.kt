package app.comments.model

/**
 * An entry of the commenting list: a comment or an ad placed between comments.
 */
interface CommentItem
