/*
 * Converts one AnswerModel, the viewer's selected reaction and a posting flag into an AnswerView
 * layout. map classifies the author once, as super user and as the session user. It passes both
 * flags to the button-visibility builder and to the super-user label, so the two stay consistent.
 * The date goes through the injected formatter, and five reaction entries are built from the
 * model's counts. The class keeps no mutable state of its own, so map can be called for any answer
 * in any order.
 */
package ui.mapper

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import answer.ui.AnswerView.Layout as Layout2
import answer.ui.AnswerView.Layout.ButtonsVisibility
import app.comments.model.AnswerModel
import app.comments.model.CommentAuthorModel
import app.comments.model.CommentAuthorModel.CommentAuthorType
import app.ui.nav.UserSession
import comment.date.CommentDateFormatter
import ch.blick.news.fr.R
import discussion.comments.CommentReaction

class AnswerUiMapper(
	private val commentingDateFormatter: CommentDateFormatter,
	private val userRepository: UserSession
)
{
	/**
	 * Arguments to Layout2 are positional, so their order must match its constructor; the author
	 * flags are computed once here and reused by buildPermissions and buildAuthor.
	 */
	fun map(activeCommentReaction: CommentReaction?, isPostingEnabled: Boolean, model: AnswerModel) : Layout2
	{
		val author = model.author
		val isSuperUser = isSuperUser(author)
		val isOwnAnswer = isOwnAnswer(author)

		return Layout2(
			buildPermissions(
				isSuperUser,
				isOwnAnswer,
				isPostingEnabled),
			commentingDateFormatter.formatCommentDate(model.dateCreated),
			model.fatherId,
			true,
			author.name,
			buildReactions(activeCommentReaction, model),
			buildAuthor(author, isSuperUser),
			model.body,
		)
	}

	private fun buildPermissions(
		isAuthorSuperUser: Boolean,
		isOwnComment: Boolean,
		isPostingEnabled: Boolean) : ButtonsVisibility
	{
		// Example: a moderator's answer seen by another user with posting enabled gives delete
		// false, reply true and report false, while the user's own answer shows only delete.
		return ButtonsVisibility(
			isDeleteButtonVisible = isOwnComment,
			isReplyButtonVisible = !isOwnComment && isPostingEnabled,
			isReportButtonVisible = !isOwnComment && !isAuthorSuperUser
		)
	}

	private fun buildReactions(
		activeCommentReaction: CommentReaction?,
		answerModel: AnswerModel
	) : Layout2.Reactions
	{
		// Entries keep the fixed order dislike, like, one, two, three, and a null count becomes 0.
		// Only one reaction is passed in, so at most one entry is active, and none is when it is
		// null.
		return Layout2.Reactions(
			Layout2.Reaction(
				alpha = 1.0f,
				count = answerModel.dislikeCount ?: 0,
				isActive = activeCommentReaction == CommentReaction.DISLIKE,
				tintColorResId = getReactionTintColor(activeCommentReaction == CommentReaction.DISLIKE)
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = answerModel.likeCount ?: 0,
				isActive = activeCommentReaction == CommentReaction.LIKE,
				tintColorResId = getReactionTintColor(activeCommentReaction == CommentReaction.LIKE)
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = answerModel.reactionOneCount ?: 0,
				isActive = activeCommentReaction == CommentReaction.REACTION_ONE,
				tintColorResId = getReactionTintColor(activeCommentReaction == CommentReaction.REACTION_ONE)
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = answerModel.reactionTwoCount ?: 0,
				isActive = activeCommentReaction == CommentReaction.REACTION_TWO,
				tintColorResId = getReactionTintColor(activeCommentReaction == CommentReaction.REACTION_TWO)
			),
			Layout2.Reaction(
				alpha = 1.0f,
				count = answerModel.reactionThreeCount ?: 0,
				isActive = activeCommentReaction == CommentReaction.REACTION_THREE,
				tintColorResId = getReactionTintColor(activeCommentReaction == CommentReaction.REACTION_THREE)
			)
		)
	}

	private fun buildAuthor(author: CommentAuthorModel, isAuthorSuperUser: Boolean) : Layout2.SuperUserLabel
	{
		return Layout2.SuperUserLabel(
			isAuthorSuperUser,
			getSuperUserLabel(author)
		)
	}

	@ColorRes
	fun getReactionTintColor(isActive: Boolean) : Int
	{
		return if (isActive)
		{
			R.color.answer_reaction_tint_active_color
		}
		else
		{
			R.color.answer_reaction_tint_inactive_color
		}
	}

	@StringRes
	fun getSuperUserLabel(author: CommentAuthorModel) : Int?
	{
		// The when has no else branch, so a new author type will not compile until it is mapped
		// here and in isSuperUser; a non-null label appears exactly when isSuperUser returns true.
		return when(author.type)
		{
			CommentAuthorType.ADMIN -> R.string.answer_super_user_administrator
			CommentAuthorType.JOURNALIST -> R.string.answer_super_user_journalist
			CommentAuthorType.MODERATOR -> R.string.answer_super_user_moderator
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

	fun isOwnAnswer(author: CommentAuthorModel) : Boolean
	{
		// With no user in the session the left side is null, so the result then depends only on
		// whether author.sub is null.
		return userRepository.user?.id == author.sub
	}

	companion object
}
