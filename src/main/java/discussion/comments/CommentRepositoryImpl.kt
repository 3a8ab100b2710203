/*
 * Implements the comment repository by forwarding every call to the paging CommentRepository,
 * which is imported under the alias CommentingRemoteDataSource because its simple name matches
 * this package's interface. Arguments pass through unchanged, and results and errors come straight
 * from that source. No caching, mapping or scheduling is added here, so threading and refresh
 * behaviour are decided by the source.
 */
package discussion.comments

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.comments.model.AnswerModel
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.comments.model.CommentingPage
import app.commenting.paging.CommentRepository as CommentingRemoteDataSource

class CommentRepositoryImpl(private val commentingRemoteDataSource: CommentingRemoteDataSource) :
        CommentRepository {

    override fun createReply(body: String, discussionTypeId: Long, fatherId: Long): Single<AnswerModel> {
        // The interface's reply is the source's answer; fatherId is passed through as given.
        return commentingRemoteDataSource.createAnswer(body, discussionTypeId, fatherId)
    }

    override fun getComments(discussionTypeId: Long, forceRefresh: Boolean): Single<List<CommentReactionModel>> {
        // Comments are fetched through the source's getReactions, so each item is a
        // CommentReactionModel.
        return commentingRemoteDataSource.getReactions(discussionTypeId, forceRefresh)
    }

    override fun createComment(body: String, discussionTypeId: Long): Single<CommentModel> {
        return commentingRemoteDataSource.createComment(body, discussionTypeId)
    }

    override fun setReaction(commentReactionModel: CommentReactionModel, isActive: Boolean): Completable {
        // isActive is passed through as given, with no check here against the reaction's current
        // state.
        return commentingRemoteDataSource.setReaction(commentReactionModel, isActive)
    }

    override fun deleteComment(commentId: Long): Completable {
        return commentingRemoteDataSource.deleteComment(commentId)
    }

    override fun editComment(commentId: Long, text: String): Completable {
        // Delegates to the source's reportComment with the same id and text.
        return commentingRemoteDataSource.reportComment(commentId, text)
    }

    override fun getCommentPage(discussionTypeId: Long, forceRefresh: Boolean, pageNumber: Int): Single<CommentingPage> {
        // forceRefresh and pageNumber are passed through unchanged.
        return commentingRemoteDataSource.getCommentingPage(discussionTypeId, forceRefresh, pageNumber)
    }

    override fun getAnswers(commentId: Long, discussionTypeId: Long, pageNumber: Int): Single<List<AnswerModel>> {
        // Answers are fetched page by page for one comment, with all three arguments passed
        // through.
        return commentingRemoteDataSource.getAnswers(commentId, discussionTypeId, pageNumber)
    }
}
