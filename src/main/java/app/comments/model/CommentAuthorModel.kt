/*
 * Holds a comment author's name, sub value and one of four fixed roles.
 */
package app.comments.model

data class CommentAuthorModel(
        val name: String,
        val sub: String,
        val type: CommentAuthorType
) {
    enum class CommentAuthorType {
        ADMIN, MODERATOR, JOURNALIST, USER
    }
}
