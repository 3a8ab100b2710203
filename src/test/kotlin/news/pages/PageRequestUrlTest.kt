package news.pages

import app.ui.nav.ArticleSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.ServerRule

// A section's next page through the app's page repository: the request stays under the news API's base URL
// ("latest/fr/", the French edition), which a path passed with its leading slash would drop.
@RunWith(RobolectricTestRunner::class)
class PageRequestUrlTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aSectionsNextPageIsAskedForUnderTheNewsApiBase() {
        GlobalContext.get().get<ArticleSource>().loadArticle(forceRefresh = true, pageIndex = 1, path = "/fr/sport/").blockingGet()

        val pageRequests = synchronized(serverRule.server.requested) { serverRule.server.requested.map { it.encodedPath } }
        assertEquals(listOf("/latest/fr/sport/page2"), pageRequests.filter { "sport" in it })
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
