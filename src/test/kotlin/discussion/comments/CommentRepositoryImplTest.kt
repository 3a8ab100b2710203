/*
 * Builds CommentRepositoryImpl on the paging CommentRepository, which is imported under an alias,
 * with its parsers, a Retrofit CommentingService aimed at a ContentServer, and a client that adds
 * a session cookie to every request. The tests read the comment page and user reactions of article
 * 20010001, post a comment and a reply on 20010002 and list them, and delete a posted comment.
 * Schedulers.trampoline runs the work on the calling thread, so blockingGet returns directly. Each
 * test instance starts its own server in the field initializer, and stop closes it afterwards.
 */
package discussion.comments

import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.commenting.paging.CommentRepository as CommentingRemoteDataSource
import ch.blick.news.news.commenting.data.remote.CommentingService
import comments.AnswerModelParser
import comments.AnswerModelsParser
import comments.CommentModelParser
import comments.CommentModelsParser
import comments.CommentReactionsParser
import comments.CommentingPageParser
import comments.CommonModelParser
import contentserver.ContentServer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import util.parsing.DateParser

class CommentRepositoryImplTest {

    private val server = ContentServer()
    /**
     * The run block starts the server and wires the parsers once per test instance, before any
     * test method runs.
     */
    private val repository: CommentRepository = run {
        // The requests carry the session of a signed-in reader (users.json's first), as comments are posted only signed in.
        val session = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Cookie", "user_session=access-claire").build()) }.build()
        val service = Retrofit.Builder().baseUrl(server.start()).client(session)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(CommentingService::class.java)
        // One answer parser serves both the comment parser and the answer-list parser, so answers
        // parse the same way in both.
        val answerParser = AnswerModelParser(CommonModelParser(), DateParser())
        val commentParser = CommentModelParser(answerParser, CommonModelParser(), DateParser())
        CommentRepositoryImpl(CommentingRemoteDataSource(
            answerParser, AnswerModelsParser(answerParser), CommentingPageParser(CommentModelsParser(commentParser)),
            service, commentParser, CommentReactionsParser(), Schedulers.trampoline(),
        ))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun listsCommentsWithAnswersAndUserReactions() {
        val page = repository.getCommentPage(20010001, false, 0).blockingGet()
        val comments = page.commentingItemModels.map { it as CommentModel }

        assertEquals(listOf(1001L, 1002L, 1003L), comments.map { it.id })
        assertEquals("Reste à voir s'il sera appliqué.", comments[0].answers.single().body)
        // Every comment but the last shows a separator, so three comments give true, true, false.
        assertEquals(listOf(true, true, false), comments.map { it.isSeparatorVisible })
        assertEquals(3, page.commentsCount)
        // Only comments that have a reaction appear: 1001 with LIKE and 1003 with REACTION_ONE,
        // and nothing for 1002.
        assertEquals(
            listOf(CommentReactionModel(1001, CommentReaction.LIKE), CommentReactionModel(1003, CommentReaction.REACTION_ONE)),
            repository.getComments(20010001, false).blockingGet(),
        )
    }

    @Test
    fun postedCommentAndReplyAreListed() {
        val posted = repository.createComment("Bravo!", 20010002).blockingGet()
        val reply = repository.createReply("Merci", 20010002, posted.id).blockingGet()

        // The newly posted comment is expected first on the page, with the reply as its only
        // answer.
        val first = repository.getCommentPage(20010002, true, 0).blockingGet().commentingItemModels.first() as CommentModel
        assertEquals(posted.id to "Bravo!", first.id to first.body)
        assertEquals(listOf(reply.id), first.answers.map { it.id })
        assertEquals(posted.id, reply.fatherId)
    }

    @Test
    fun deletedCommentIsNoLongerListed() {
        val posted = repository.createComment("À retirer", 20010002).blockingGet()

        // Deletion returns a Completable, so blockingAwait waits for it to finish before the page
        // is read.
        repository.deleteComment(posted.id).blockingAwait()

        val listed = repository.getCommentPage(20010002, true, 0).blockingGet().commentingItemModels.map { (it as CommentModel).id }
        assertEquals(false, posted.id in listed)
    }
}
