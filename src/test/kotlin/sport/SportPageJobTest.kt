package sport

import org.junit.ClassRule
import start.ServerRule
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.fr.R
import org.junit.After
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun

// The sport page as the app runs it: its standings table widget shows the standings the content server answers for the page's
// season; its related matches widget, the live events of its matches; its live center, the live center page of its match.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SportPageJobTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun sportPageShowsTheServersStandings() {
        run.showsPage("/sport")
        val list = run.top.findViewById<RecyclerView>(R.id.section_widget_recycler_view)!!
        var texts = emptyList<String>()
        repeat(20) {
            run.step()
            texts = run.visibleTexts(list)
            if ("HC Fribourg-Gottéron" !in texts) list.scrollBy(0, 300)
        }
        // Rank, team, games, goal difference and points of the third row, as only the server's standings carry them.
        val row = texts.indexOf("HC Fribourg-Gottéron")
        assertTrue("standings not shown: $texts", row > 0 && texts.subList(row - 1, row + 4) == listOf("3", "HC Fribourg-Gottéron", "30", "9", "54"))
    }

    // The related matches widget: a tile for each of its matches, with the live event the server answers for it.
    @Test
    fun sportPageShowsRelatedMatches() {
        run.showsPage("/sport")
        run.scrollUntilShown("Autres matchs")
        val texts = run.visibleTexts(run.top.window.decorView)
        val tile = listOf("Autres matchs", "Genève-Servette", "4", "Lausanne HC", "2", "Finished", "National League")
        assertTrue("hockey tile not shown: $texts", java.util.Collections.indexOfSubList(texts, tile) >= 0)
        // The soccer tile, next to it, shows each team's name in its name view (and so its score in its score view).
        val tiles = run.top.findViewById<RecyclerView>(R.id.sport_related_matches_recycler_view)!!
        tiles.scrollBy(tiles.width, 0)
        run.step()
        assertEquals(R.id.sport_related_matches_tile_home_competitor_name_text, run.textView(tiles, "FC Sion")?.id)
        assertEquals(R.id.sport_related_matches_tile_away_competitor_name_text, run.textView(tiles, "FC Bâle")?.id)
    }

    // The live center widget: its web view loads the live center page for the page's match.
    @Test
    fun sportPageLiveCenterLoadsTheMatchsPage() {
        run.showsPage("/sport")
        val liveCenter = run.scrollUntil {
            webViews(run.top.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl.orEmpty().contains("/tellavelLiveCenter.html") }
        }
        val url = shadowOf(liveCenter as WebView).lastLoadedUrl.toHttpUrl()
        assertTrue(url.encodedPath, url.encodedPath.endsWith("/assets/dist/static/tellavelLiveCenter.html"))
        assertEquals("sr:match:401", url.queryParameter("path"))
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
