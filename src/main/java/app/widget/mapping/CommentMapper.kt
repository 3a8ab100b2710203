/*
 * Converts comment and answer models into the layout objects of the commenting views. Both go
 * through the same steps. Text fields are copied. Each of five reaction types is looked up in the
 * model's reaction map and turned into a count and an active flag. The author's role becomes a
 * label resolved from string resources.
 */
package app.widget.mapping

import app.commenting.ui.CommentView
import app.commenting.ui.CommentingAnswerView
import app.commenting.ui.CommentingReactionLayout
import app.commenting.ui.CommentingSuperUserLabelLayout
import app.content.WidgetCommentModel
import app.content.WidgetCommentModel.Answer
import app.content.WidgetCommentModel.Author
import app.content.WidgetCommentModel.Author.Role
import app.content.WidgetCommentModel.Reaction
import app.content.WidgetCommentModel.Reaction.ReactionType
import app.resources.ResourceProvider
import ch.blick.news.fr.R

class CommentMapper constructor(
  private val resourcesProvider: ResourceProvider
) {

  companion object

  fun getAnswerText(answer: Answer) = answer.body

  fun getAnswerDate(answer: Answer) = answer.dateCreated

  fun getAuthorName(author: Author) = author.name

  fun getCommentText(comment: WidgetCommentModel) = comment.body

  fun getCommentDate(comment: WidgetCommentModel) = comment.dateCreated

  /**
   * A reaction type missing from the map counts as 0.
   */
  fun getReactionCount(reaction: Reaction?) = reaction?.count ?: 0

  fun hasText(text: String?): Boolean {
    // Null, empty and whitespace-only text all count as having no text.
    return text?.isNotBlank() == true
  }

  fun isReactionSelected(reaction: Reaction?) = reaction?.didUserReacted ?: false

  /**
   * Regular users get no label. The when has no else, so a new Role value fails to compile until
   * it is handled here.
   */
  fun getRoleLabelRes(type: Author.Role): Int? {
    return when (type) {
      Role.MODERATOR -> R.string.commenting_comment_super_user_label_moderator
      Role.ADMIN -> R.string.commenting_comment_super_user_label_administrator
      Role.JOURNALIST -> R.string.commenting_comment_super_user_label_journalist
      Role.USER -> null
    }
  }

  private fun mapReaction(reaction: Reaction?) = CommentingReactionLayout(
    count = getReactionCount(reaction),
    isActive = isReactionSelected(reaction)
  )

  private fun mapAuthor(author: Author): CommentingSuperUserLabelLayout {
    val roleLabel: String? = getRoleLabelRes(author.type)?.let {
      resourcesProvider.getString(it)
    }
    // The label shows only when a role string resolved to non-blank text, so USER authors and a
    // resource resolving to null or blank both hide it.
    val isVisible = hasText(roleLabel)
    return CommentingSuperUserLabelLayout(
      isVisible = isVisible,
      text = roleLabel
    )
  }

  /**
   * Example: reactions holding only LIKE with count 3 give reactionLike a count of 3, while every
   * other reaction layout gets count 0 and is inactive.
   */
  internal fun mapComment(comment: WidgetCommentModel) = CommentView.Layout(
    authorName = getAuthorName(comment.author),
    bodyText = getCommentText(comment),
    creationDate = getCommentDate(comment),
    reactionDislike = mapReaction(comment.reactions[ReactionType.DISLIKE]),
    reactionLike = mapReaction(comment.reactions[ReactionType.LIKE]),
    reactionOne = mapReaction(comment.reactions[ReactionType.REACTION_ONE]),
    reactionTwo = mapReaction(comment.reactions[ReactionType.REACTION_TWO]),
    reactionThree = mapReaction(comment.reactions[ReactionType.REACTION_THREE]),
    superUserLabel = mapAuthor(comment.author)
  )

  /**
   * Same mapping as mapComment, read from an Answer and producing the answer view's layout.
   */
  internal fun mapAnswer(answer: Answer) = CommentingAnswerView.Layout(
    authorName = getAuthorName(answer.author),
    bodyText = getAnswerText(answer),
    creationDate = getAnswerDate(answer),
    reactionDislike = mapReaction(answer.reactions[ReactionType.DISLIKE]),
    reactionLike = mapReaction(answer.reactions[ReactionType.LIKE]),
    reactionOne = mapReaction(answer.reactions[ReactionType.REACTION_ONE]),
    reactionTwo = mapReaction(answer.reactions[ReactionType.REACTION_TWO]),
    reactionThree = mapReaction(answer.reactions[ReactionType.REACTION_THREE]),
    superUserLabel = mapAuthor(answer.author)
  )
}
