/*
 * Puts a local MockWebServer in front of ContentServer and points the app at it through a system
 * property before any test starts the app. It then fetches the home page three times. The
 * dispatcher records only page requests and gives them a one-minute max-age, so the HTTP client
 * may cache them. The test expects three equal titles but only two server requests: the first
 * plain fetch and the forced refresh.
 */
package app.news

import app.config4.SERVER_URL_PROPERTY
import app.ui.nav.ArticleSource
import contentserver.ContentServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

// The home page fetch (NewsPageFetcher through the app's page repository, NewsService and HTTP client) on the content
// server, which lets pages be cached for a minute: a plain fetch takes the cached page, a forced refresh asks the server
// for a fresh one ("no-cache").
@RunWith(RobolectricTestRunner::class)
class PageFetchTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun plainFetchesUseTheCachedHomePageAndAForcedRefreshAsksTheServer() {
        val koin = GlobalContext.get()
        // The fetcher is built by Koin with the ArticleSource as its parameter.
        val fetcher = koin.get<NewsPageFetcher> { parametersOf(koin.get<ArticleSource>()) }

        // Order matters: the first plain fetch reaches the server, the second is served from the
        // cache, and the third forces a request.
        val titles = listOf(false, false, true).map { fetcher.fetchPage(forceRefresh = it).blockingGet().metadata.title }

        assertEquals(listOf("Accueil", "Accueil", "Accueil"), titles)
        // Two recorded requests: the first without a Cache-Control header, the forced one with
        // no-cache.
        assertEquals(listOf(null, "no-cache"), pageRequests.map { it.getHeader("Cache-Control") })
    }

    companion object {
        private val content = ContentServer()
        /**
         * The dispatcher runs on the server's threads while the test reads the list, hence a
         * thread-safe list.
         */
        private val pageRequests = CopyOnWriteArrayList<RecordedRequest>()
        private val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val response = content.dispatch(request)
                    val path = request.requestUrl?.pathSegments.orEmpty()
                    // Requests outside latest, and skeleton-native ones under it, pass through
                    // unchanged and unrecorded.
                    if (path.firstOrNull() != "latest" || "skeleton-native" in path) return response
                    pageRequests += request
                    return response.setHeader("Cache-Control", "max-age=60")
                }
            }
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port, which the property then carries.
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // The property is cleared so later test classes do not reach the stopped server.
            System.clearProperty(SERVER_URL_PROPERTY)
            server.shutdown()
        }
    }
}
