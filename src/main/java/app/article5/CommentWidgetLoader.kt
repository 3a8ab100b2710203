/*
 * Builds the comment widget models for a commenting page. fetchWidgets first loads the user's
 * reactions for the discussion type. Then, on the computation scheduler, it keeps only the page's
 * CommentModel items, trims them with limitComments to a budget of three items, and passes each
 * comment with the reactions to the mapper. A failed reaction load is replaced by an empty list,
 * so widgets are still produced, only without reactions.
 */
package app.article5

import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.comments.model.CommentingPage
import app.content.WidgetCommentModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.mapper.CommentMapper
import ralrafen.ProfileSource

class CommentWidgetLoader(
    private val computationScheduler: Scheduler,
    private val fetchCommentReactionsUseCase: ProfileSource,
    private val widgetCommentModelMapper: CommentMapper
) {

    fun fetchWidgets(commentingPage: CommentingPage, discussionTypeId: Long): Single<List<WidgetCommentModel>> {
        return fetchReactions(discussionTypeId)
            .observeOn(computationScheduler)
            .map { toWidgetModels(commentingPage, userReactions = it) }
    }

    private fun toWidgetModels(
        commentingPage: CommentingPage,
        userReactions: List<CommentReactionModel>
    ): List<WidgetCommentModel> {
        return commentingPage.commentingItemModels.filterIsInstance<CommentModel>()
            .limitComments(maxNumberItems = MAX_ITEM_WIDGET_DISPLAY)
            .map { toWidgetModel(it, userReactions) }
    }

    private fun toWidgetModel(comment: CommentModel, userReactions: List<CommentReactionModel>): WidgetCommentModel {
        return widgetCommentModelMapper
            .toComment(comment, userReactions)
    }

    fun fetchReactions(discussionTypeId: Long): Single<List<CommentReactionModel>> {
        return fetchCommentReactionsUseCase
            .fetchReactions(discussionTypeId, force = false)
            .onErrorReturn { emptyList() }
    }

    companion object {
        private const val MAX_ITEM_WIDGET_DISPLAY = 3

        private fun CommentModel.limitAnswers(maxNumAnswers: Int): CommentModel =
            copy(answers = answers.take(maxNumAnswers))

        // Each comment and each of its answers counts as one item towards maxNumberItems.
        fun List<CommentModel>.limitComments(maxNumberItems: Int): List<CommentModel> {
            val limitedItems = mutableListOf<CommentModel>()
            // itemWeight is the 1-based slot of the next comment, so maxNumberItems - itemWeight
            // is the room left for that comment's answers; an empty list or a budget below one
            // gives an empty result.
            var itemWeight = 1

            for (commentModel in this) {
                if (itemWeight > maxNumberItems) {
                    break
                }

                // With a budget of 3, a first comment with five answers keeps two (3 - 1) and
                // moves itemWeight to 4, which stops the loop; a first comment with no answers
                // leaves room for a second comment with one answer.
                val limitedCommentItem = if (commentModel.answers.size > maxNumberItems - itemWeight) {
                    commentModel.limitAnswers(maxNumberItems - itemWeight)
                } else {
                    commentModel
                }

                limitedItems.add(limitedCommentItem)
                itemWeight += 1 + limitedCommentItem.answers.size
            }

            return limitedItems
        }
    }
}
