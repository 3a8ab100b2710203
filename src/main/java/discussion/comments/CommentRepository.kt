/*
 * Contract for comment operations within a discussion identified by discussionTypeId. It covers
 * reading comments and their answers page by page, creating comments and replies, editing,
 * deleting and setting reactions. Calls that read or create emit a Single with the resulting
 * model. Edits, deletes and reactions emit only a Completable.
 */
package discussion.comments

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.comments.model.AnswerModel
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.comments.model.CommentingPage

interface CommentRepository {

    fun createReply(body: String, discussionTypeId: Long, fatherId: Long): Single<AnswerModel>


    fun getComments(discussionTypeId: Long, forceRefresh: Boolean): Single<List<CommentReactionModel>>

    fun createComment(body: String, discussionTypeId: Long): Single<CommentModel>
    fun setReaction(commentReactionModel: CommentReactionModel, isActive: Boolean): Completable
    fun deleteComment(commentId: Long): Completable
    fun editComment(commentId: Long, text: String): Completable
    fun getCommentPage(discussionTypeId: Long, forceRefresh: Boolean, pageNumber: Int): Single<CommentingPage>
    fun getAnswers(commentId: Long, discussionTypeId: Long, pageNumber: Int): Single<List<AnswerModel>>
}
