/*
 * Builds the CommentView layout for one top-level comment from its CommentModel, the viewer's
 * selected reaction and a posting flag. map derives two author flags, super user and own comment,
 * and feeds them to the button-visibility rules and to the super-user label, while the date comes
 * from the injected formatter. Unlike the answer mapper, it also derives a deleted-without-replies
 * flag from the model's separator flag and answers list, and its button set offers edit where
 * answers offer delete. No mutable state is kept, so each call is independent.
 */
package ui.mapper

import androidx.annotation.StringRes
import app.comments.model.CommentAuthorModel
import app.comments.model.CommentAuthorModel.CommentAuthorType
import app.comments.model.CommentModel
import app.commenting2.CommentView
import app.commenting2.CommentView.Layout2
import app.commenting2.CommentView.Layout2.ButtonsVisibility
import app.commenting2.CommentView.Layout2.Reactions
import app.commenting2.CommentView.Layout2.SuperUserLabel
import app.ui.nav.UserSession
import comment.date.CommentDateFormatter
import ch.blick.news.fr.R
import discussion.comments.CommentReaction

class CommentUiMapper(
	private val commentingDateFormatter: CommentDateFormatter,
	private val userRepository: UserSession
)
{
	fun map(
		activeCommentReaction: CommentReaction?,
		commentModel: CommentModel,
		isPostingEnabled: Boolean
	) : CommentView.Layout2
	{
		val author = commentModel.author
		val isSuperUser = isSuperUser(author)
		val isOwnAnswer = isOwnComment(author)

		// Positional arguments must follow the Layout2 constructor order; isDeletedWithoutReplies
		// fills the fourth slot.
		return CommentView.Layout2(
			buildPermissions(
				isSuperUser,
				isOwnAnswer,
				isPostingEnabled),
			commentModel.body,
			commentingDateFormatter.formatCommentDate(commentModel.dateCreated),
			isDeletedWithoutReplies(commentModel),
			true,
			author.name,
			buildReactions(activeCommentReaction, commentModel),
			buildAuthor(author, isSuperUser)
		)
	}

	private fun buildPermissions(
		isAuthorSuperUser: Boolean,
		isOwnComment: Boolean,
		isPostingEnabled: Boolean) : ButtonsVisibility
	{
		// Own comments get only edit. Other comments get reply when posting is enabled, and report
		// unless the author is an admin, journalist or moderator. Example: a journalist's comment
		// seen by a reader with posting off shows no buttons at all.
		return ButtonsVisibility(
			hasEdit = isOwnComment,
			hasReply = !isOwnComment && isPostingEnabled,
			hasReport = !isOwnComment && !isAuthorSuperUser
		)
	}

	fun buildReactions(
		activeCommentReaction: CommentReaction?,
		commentModel: CommentModel
	) : Reactions
	{
		// The five flags are computed up front, and each one drives both isActive and the tint
		// choice; a null reaction leaves all of them false, and at most one can be true.
		val isDislike = activeCommentReaction == CommentReaction.DISLIKE
		val isLike = activeCommentReaction == CommentReaction.LIKE
		val isReactionOne = activeCommentReaction == CommentReaction.REACTION_ONE
		val isReactionTwo = activeCommentReaction == CommentReaction.REACTION_TWO
		val isReactionThree = activeCommentReaction == CommentReaction.REACTION_THREE

		// Entries keep the order dislike, like, one, two, three, and a missing count is shown as
		// 0.
		return Reactions(
			Layout2.Reaction(
				alpha = 1.0f,
				count = commentModel.dislikeCount ?: 0,
				isActive = isDislike,
				iconTintColor = if (isDislike) R.color.comment_reaction_tint_active_color else R.color.comment_reaction_tint_inactive_color
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = commentModel.likeCount ?: 0,
				isActive = isLike,
				iconTintColor = if (isLike) R.color.comment_reaction_tint_active_color else R.color.comment_reaction_tint_inactive_color
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = commentModel.reactionOneCount ?: 0,
				isActive = isReactionOne,
				iconTintColor = if (isReactionOne) R.color.comment_reaction_tint_active_color else R.color.comment_reaction_tint_inactive_color
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = commentModel.reactionTwoCount ?: 0,
				isActive = isReactionTwo,
				iconTintColor = if (isReactionTwo) R.color.comment_reaction_tint_active_color else R.color.comment_reaction_tint_inactive_color
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = commentModel.reactionThreeCount ?: 0,
				isActive = isReactionThree,
				iconTintColor = if (isReactionThree) R.color.comment_reaction_tint_active_color else R.color.comment_reaction_tint_inactive_color
			)
		)
	}

	private fun buildAuthor(author: CommentAuthorModel, isAuthorSuperUser: Boolean) : SuperUserLabel
	{
		return Layout2.SuperUserLabel(
			isAuthorSuperUser,
			getSuperUserLabel(author)
		)
	}

	@StringRes
	fun getSuperUserLabel(author: CommentAuthorModel) : Int?
	{
		// This is an exhaustive when with no else, so each author type must be mapped here and in
		// isSuperUser; a label is returned exactly when isSuperUser is true.
		return when(author.type)
		{
			CommentAuthorType.ADMIN -> R.string.comment_super_user_administrator
			CommentAuthorType.JOURNALIST -> R.string.comment_super_user_journalist
			CommentAuthorType.MODERATOR -> R.string.comment_super_user_moderator
			CommentAuthorType.USER -> null
		}
	}

	fun isSuperUser(author: CommentAuthorModel) : Boolean
	{
		return when(author.type)
		{
			CommentAuthorType.ADMIN -> true
			CommentAuthorType.JOURNALIST -> true
			CommentAuthorType.MODERATOR -> true
			CommentAuthorType.USER -> false
		}
	}

	fun isOwnComment(author: CommentAuthorModel) : Boolean
	{
		// If the session has no user, the left side is null, so the match then depends only on
		// whether author.sub is null.
		return userRepository.user?.id == author.sub
	}

	fun isDeletedWithoutReplies(model: CommentModel) : Boolean
	{
		// True only when the separator flag is set and the answers list is empty. A comment with any answers
		// always yields false.
		return model.isSeparatorVisible && model.answers.isEmpty()
	}

	companion object
}
