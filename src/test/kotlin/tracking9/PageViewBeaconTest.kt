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

/** A page view, as the app runs on the content server, reaches the live monitor through the tracking container. */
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

    /** The live monitor's page-view beacons (`b/` with a title), as the server got them. */
    private fun pageViews(): List<HttpUrl> = synchronized(serverRule.server.requested) {
        serverRule.server.requested.filter { it.pathSegments.filter(String::isNotEmpty) == listOf("b") && it.queryParameter("t") != null }
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
