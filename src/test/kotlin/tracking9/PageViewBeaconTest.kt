package tracking9

import org.junit.ClassRule
import start.ServerRule
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import android.view.View
import ch.blick.news.fr.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** Page views, as the app runs on the content server, reach the live monitor through the tracking container, and the Firebase and comScore trackers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PageViewBeaconTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun homePageViewReachesTheLiveMonitor() {
        run.showsPage(null)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && pageViews().isEmpty()) run.step()

        // The home feed's page view, once consent is given (a first start accepts all), as the tracking container sends it.
        val beacon = pageViews().firstOrNull()
        assertNotNull("requests: ${synchronized(serverRule.server.requested) { serverRule.server.requested.map { it.encodedPath } }}", beacon)
        assertEquals("/", beacon!!.queryParameter("p"))
        assertEquals("home_page_view", beacon.queryParameter("t"))
        assertEquals("app_android", beacon.queryParameter("d"))
    }

    @Test
    fun homeThenSectionHandTheirPageViewsToFirebaseAndComScore() {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val eventsBefore = firebaseEvents(firebase).size
        val viewsBefore = comScoreViews().size
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_sport)!!.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && "section_page_view" !in firebaseEvents(firebase).drop(eventsBefore).map { it.name }) run.step()

        // Each page's own view event and screen view, in the order the pages were opened, and each page's comScore category.
        val names = firebaseEvents(firebase).drop(eventsBefore).map { it.name }
        assertTrue("$names", names.containsAll(listOf("home_page_view", "screen_view", "section_page_view")))
        assertTrue("$names", names.indexOf("home_page_view") < names.indexOf("section_page_view"))
        assertEquals(listOf("Home", "Sport"), comScoreViews().drop(viewsBefore).mapNotNull { it["ns_category"] }.distinct())
    }

    /** Back from the discussion opened over an article, the article shows again and its page view is sent again. */
    @Test
    fun articleShownAgainAfterItsDiscussionSendsItsPageViewAgain() {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val eventsBefore = firebaseEvents(firebase).size
        fun articleViews() = firebaseEvents(firebase).drop(eventsBefore).count { it.name == "article_page_view" }
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        val comments = run.top.findViewById<View>(R.id.toolbar_comments_text)!!
        repeat(30) { if (!comments.isShown || articleViews() == 0) run.step() }
        assertEquals(1, articleViews())

        comments.performClick()
        run.waitUntilShown("Les trains de nuit, une excellente idée.", "comments")
        (run.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && articleViews() < 2) run.step()
        repeat(10) { run.step() }
        assertEquals(2, articleViews())
    }

    @Suppress("UNCHECKED_CAST")
    private fun firebaseEvents(firebase: FirebaseAnalytics) = synchronized(firebase) {
        FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }.get(firebase) as List<FirebaseAnalytics.LoggedEvent>
    }.toList()

    @Suppress("UNCHECKED_CAST")
    private fun comScoreViews() = synchronized(com.comscore.Analytics::class.java) {
        com.comscore.Analytics::class.java.getDeclaredField("viewEvents").apply { isAccessible = true }.get(null) as List<Map<String, String>>
    }.toList()

    /** The live monitor's page-view beacons (`b/` with a title), as the server got them. */
    private fun pageViews(): List<HttpUrl> = synchronized(serverRule.server.requested) {
        serverRule.server.requested.filter { it.pathSegments.filter(String::isNotEmpty) == listOf("b") && it.queryParameter("t") != null }
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
