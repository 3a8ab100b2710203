/*
 * Holds one page of comment items, an optional count and page total.
 */
package app.comments.model

data class CommentingPage(
        val commentingItemModels: List<CommentItem>,
        val commentsCount: Int?,
        val totalPages: Int
)
