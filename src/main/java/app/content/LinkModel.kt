/*
 * Holds a link's href. Every other field may be null.
 */
package app.content

data class LinkModel(
    val href: String,
    val subType: String?,
    val target: String?,
    val targetArticleId: String?,
    val title: String?
)
