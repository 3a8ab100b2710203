/*
 * Holds one comment with its direct answers, each carrying an author, a body, a creation date and
 * reactions keyed by type. Answers reuse the Author and Reaction types but have no answers of
 * their own.
 */
package app.content

import java.util.Date

data class WidgetCommentModel(
    val answers: List<Answer>,
    val author: Author,
    val body: String,
    val dateCreated: Date,
    val id: Long,
    val reactions: Map<Reaction.ReactionType, Reaction?>
) {

    data class Answer(
        val author: Author,
        val body: String,
        val dateCreated: Date,
        val id: Long,
        val reactions: Map<Reaction.ReactionType, Reaction?>
    )

    data class Author(
        val name: String,
        val type: Role
    ) {
        enum class Role {
            ADMIN, JOURNALIST, MODERATOR, USER
        }
    }

    /**
     * Both the map entry for a reaction type and its count may be null, so readers must handle
     * each absence separately.
     */
    data class Reaction(
        val count: Int?,
        val didUserReacted: Boolean
    ) {
        enum class ReactionType {
            DISLIKE,
            LIKE,
            REACTION_ONE,
            REACTION_THREE,
            REACTION_TWO
        }
    }
}
