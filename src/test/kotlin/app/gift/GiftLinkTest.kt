/*
 * Tests the gift-link repository over its real remote data source and mappers, with a fake service
 * and no network. The fake returns one canned JSON answer to both fetch calls and records every
 * consumed payload. Schedulers.trampoline runs the work on the calling thread, so each test()
 * observer has its result at once. The tests check how the JSON fields map into the models, and
 * that an HTTP 403 or a missing field comes out as the data source's own exception.
 */
package app.gift

import app.gift.sharing.VeldeTecSharingRepository
import app.pelneto.VeldeTecSharingRemoteDataSource
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.VeldeTecSharingService
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.ConsumeVeldeTecPayload
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.GenerateVeldeTecPayload
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import gift.link.AvailableVeldeTecSharesModel
import gift.link.VeldeTecModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import share2.ShareCountsParser
import share2.ShareLinkParser

class GiftLinkTest {

    /**
     * Available shares and link generation get the same answer, so one JSON must carry the fields
     * for both.
     */
    private class Service(private val answer: Single<JsonObject>) : VeldeTecSharingService {
        val consumed = mutableListOf<ConsumeVeldeTecPayload>()
        override fun getAvailableShares() = answer
        override fun generateVeldeTec(payload: GenerateVeldeTecPayload) = answer
        /**
         * fromAction runs only on subscription, so a payload is recorded only if the repository
         * subscribes to the returned Completable.
         */
        override fun consumeVeldeTec(payload: ConsumeVeldeTecPayload) = Completable.fromAction { consumed += payload }
    }

    private fun repository(service: Service) = VeldeTecSharingRepository(
        VeldeTecSharingRemoteDataSource(
            VeldeTecSharesMapper(), ShareCountsParser(), VeldeTecMapper(), ShareLinkParser(), service, Schedulers.trampoline(),
        ),
    )

    private fun json(text: String) = Single.just(JsonParser.parseString(text).asJsonObject)

    @Test
    fun generatesTheGiftLinkCountsSharesAndConsumesACode() {
        val link = "https://www.newsportal.example/fr/story-id1.html?sharingPlus=abc"
        val service = Service(json("""{"availableShares":4,"totalShares":10,"shareLink":"$link"}"""))
        val repository = repository(service)

        // The model takes 4 from availableShares and the link from shareLink.
        repository.fetchArticle("id1").test().assertValue(VeldeTecModel(4, link))
        // Here the model takes 4 from availableShares and 10 from totalShares.
        repository.fetchSharingList().test().assertValue(AvailableVeldeTecSharesModel(4, 10))
        repository.createSharingLink("id1", "abc").test().assertComplete()
        assertEquals(listOf(ConsumeVeldeTecPayload("id1", "abc")), service.consumed)
        // After these calls the repository reports id1 as a known article.
        assertTrue(repository.containsArticleId("id1"))
    }

    @Test
    fun forbiddenAndIncompleteAnswersBecomeTheirErrors() {
        // The body is empty; only the status 403 matters for the mapping.
        val forbidden = HttpException(Response.error<Any>(403, "".toResponseBody()))
        repository(Service(Single.error(forbidden))).fetchArticle("id1").test()
            .assertError(VeldeTecSharingRemoteDataSource.VeldeTecForbiddenException::class.java)
        // Without shareLink the article fetch fails with MissingVeldeTecException; without
        // totalShares the same answer fails the sharing list with MissingAvailableSharesException.
        repository(Service(json("""{"availableShares":4}"""))).fetchArticle("id1").test()
            .assertError(VeldeTecSharingRemoteDataSource.MissingVeldeTecException::class.java)
        repository(Service(json("""{"availableShares":4}"""))).fetchSharingList().test()
            .assertError(VeldeTecSharingRemoteDataSource.MissingAvailableSharesException::class.java)
    }
}
