/*
 * Reactions a user can set on a comment, each with its string value.
 */
package discussion.comments

enum class CommentReaction(val value: String) {
    DISLIKE("dislike"),
    LIKE("like"),
    REACTION_ONE("reaction1"),
    REACTION_TWO("reaction2"),
    REACTION_THREE("reaction3")
}
