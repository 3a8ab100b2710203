/*
 * Wraps a remote commenting service in RxJava streams that subscribe on the injected io scheduler,
 * then turns JsonObject responses into app models through the injected parsers. Top-level comments
 * and answers go to the same create endpoint and differ only in the parent id inside the payload.
 * Fetches, deletes, reports and reactions are resubscribed through retryWithExponentialBackoff,
 * while the two create calls are not. A parser that returns null makes the stream emit
 * ParseException as its error.
 */
package app.commenting.paging

import ch.blick.news.news.commenting.data.remote.CommentingService
import ch.blick.news.news.commenting.data.remote.payload.CreateCommentPayload
import ch.blick.news.news.commenting.data.remote.payload.ReportCommentPayload
import ch.blick.news.news.commenting.data.remote.payload.SetReactionPayload
import com.google.gson.JsonObject
import comments.AnswerModelParser
import comments.AnswerModelsParser
import comments.CommentModelParser
import comments.CommentReactionsParser
import comments.CommentingPageParser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable
import app.comments.model.AnswerModel
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.comments.model.CommentingPage
import app.rx.retryWithExponentialBackoff

/**
 * Holds no mutable state, so every call builds an independent cold stream that does nothing until
 * subscribed.
 */
class CommentRepository(
    private val answerModelParser: AnswerModelParser,
    private val answerModelsParser: AnswerModelsParser,
    private val commentingPageParser: CommentingPageParser,
    private val commentingService: CommentingService,
    private val commentModelParser: CommentModelParser,
    private val commentReactionsModelParser: CommentReactionsParser,
    private val ioScheduler: Scheduler
) {

    /**
     * The payload is built lazily inside fromCallable, so nothing is created or sent until
     * subscription; a failed post reaches the subscriber without being retried.
     */
    fun createComment(body: String, discussionTypeId: Long): Single<CommentModel> {
        return Single.fromCallable { createCommentPayloadInner(body, discussionTypeId) }
            .flatMap(commentingService::createComment)
            .subscribeOn(ioScheduler)
            .map(::parseComment)
    }

    /**
     * retryWhen sits after subscribeOn, so each retry resubscribes the delete on the io scheduler.
     */
    fun deleteComment(commentId: Long): Completable {
        return commentingService.deleteComment(commentId).subscribeOn(ioScheduler)
            .retryWhen { ex -> ex.retryWithExponentialBackoff(ioScheduler) }
    }

    /**
     * Retries come before parsing, so a ParseException from parseAnswers is not retried and only
     * service failures are.
     */
    fun getAnswers(commentId: Long, discussionTypeId: Long, pageNumber: Int): Single<List<AnswerModel>> {
        return commentingService.getAnswers(commentId, discussionTypeId, pageNumber)
            .subscribeOn(ioScheduler)
            .retryWhen { ex -> ex.retryWithExponentialBackoff(ioScheduler) }
            .map(::parseAnswers)
    }

    // Cache-Control header value; null leaves the default caching in place.
    fun cacheControl(forceRefresh: Boolean) = if (forceRefresh) "no-cache" else null

    /**
     * Fetches and parses in one stream; callers that need the raw JSON use getCommentsJsonObject
     * instead.
     */
    fun getCommentingPage(discussionTypeId: Long, forceRefresh: Boolean, pageNumber: Int): Single<CommentingPage> {
        return getCommentsJsonObject(discussionTypeId, forceRefresh, pageNumber).map(::parseCommentingPage)
    }

    fun getCommentsJsonObject(
        discussionTypeId: Long,
        forceRefresh: Boolean,
        pageNumber: Int
    ): Single<JsonObject> {
        // With forceRefresh true the request carries "no-cache"; with false it carries null, so
        // the default caching applies.
        return commentingService.getComments(cacheControl(forceRefresh), discussionTypeId, 5, pageNumber)
            .subscribeOn(ioScheduler)
            .retryWhen { ex -> ex.retryWithExponentialBackoff(ioScheduler) }
    }

    /**
     * Reactions use the same cache switch as comments, so a forced refresh bypasses the cache for
     * both.
     */
    fun getReactions(discussionTypeId: Long, forceRefresh: Boolean): Single<List<CommentReactionModel>> {
        return commentingService.getReactions(cacheControl(forceRefresh), discussionTypeId)
            .subscribeOn(ioScheduler)
            .retryWhen { ex -> ex.retryWithExponentialBackoff(ioScheduler) }
            .map(::parseReactions)
    }

    /**
     * The report payload is created per subscription, so each retry rebuilds it from the same
     * commentId and text.
     */
    fun reportComment(commentId: Long, text: String): Completable {
        return Single.fromCallable { createReportPayload(commentId, text) }
            .flatMapCompletable(commentingService::reportComment)
            .subscribeOn(ioScheduler)
            .retryWhen { ex -> ex.retryWithExponentialBackoff(ioScheduler) }
    }

    /**
     * Sends the reaction's value and the new isActive state, keyed by the model's commentId.
     */
    fun setReaction(commentReactionModel: CommentReactionModel, isActive: Boolean): Completable {
        return commentingService.setReaction(
            commentReactionModel.commentId,
            SetReactionPayload(commentReactionModel.reaction.value, isActive)
        )
            .subscribeOn(ioScheduler)
            .retryWhen { ex -> ex.retryWithExponentialBackoff(ioScheduler) }
    }

    /**
     * Uses the Callable class instead of a lambda, but the effect matches createComment with
     * fatherId set as the parent.
     */
    fun createAnswer(body: String, discussionTypeId: Long, fatherId: Long): Single<AnswerModel> {
        return Single.fromCallable(AnswerModelActions(body, discussionTypeId, fatherId))
            .flatMap(commentingService::createComment)
            .subscribeOn(ioScheduler)
            .map(::parseAnswer)
    }

    /**
     * Throwing inside map turns a null parse into an onError signal instead of emitting null.
     */
    private fun parseAnswer(jsonObject: JsonObject) = answerModelParser.parse(jsonObject)
        ?: throw ParseException("Unable to parse answer json object")

    private fun parseAnswers(jsonObject: JsonObject) = answerModelsParser.parse(jsonObject)
        ?: throw ParseException("Unable to parse answers json object")

    private fun parseComment(jsonObject: JsonObject) = commentModelParser.parse(jsonObject)
        ?: throw ParseException("Unable to parse comment json object")

    /**
     * Passes the parser result through without the null check the other parse helpers apply.
     */
    private fun parseCommentingPage(jsonObject: JsonObject) = commentingPageParser.parseCommentingPage(jsonObject)

    /**
     * Captures the answer fields so that call() can build the parented payload when the Single is
     * subscribed.
     */
    private class AnswerModelActions(
        private val body: String,
        private val discussionTypeId: Long,
        private val fatherId: Long
    ) : Callable<CreateCommentPayload> {
        override fun call() = createCommentPayloadWithParent(body, discussionTypeId, fatherId)
    }

    private fun parseReactions(jsonObject: JsonObject) = commentReactionsModelParser.parseComments(jsonObject)

    /**
     * Extends Throwable directly, so callers that catch only Exception will not catch it.
     */
    class ParseException(message: String) : Throwable(message)

    companion object {

        // A null parent marks the payload as a top-level comment rather than an answer.
        private fun createCommentPayloadInner(body: String, discussionTypeId: Long) = CreateCommentPayload(
            body,
            discussionTypeId,
            null
        )

        private fun createCommentPayloadWithParent(body: String, discussionTypeId: Long, fatherId: Long) =
            CreateCommentPayload(body, discussionTypeId, fatherId)

        private fun createReportPayload(commentId: Long, reason: String) = ReportCommentPayload(commentId, reason)
    }
}
