package app.parser

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.videoplaylist.VideoPlaylistViewHolder
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun
import start.ServerRule

/**
 * Widgets that show what they load or hold beyond the page itself: the podcast player, the video playlist and the
 * recommendations of an article, and the featured videos of a section page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LoadedWidgetKindsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    /** The podcast widget loads the site's player page for the widget's episode. */
    @Test
    fun podcastWidgetLoadsThePlayerOfItsEpisode() {
        run.showsPage(FESTIVAL)
        val embed = run.scrollUntil { run.top.findViewById(R.id.podcast_podigee_cmp_aware_web_view) } as ViewGroup

        val loaded = shadowOf(embed.getChildAt(0) as WebView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://www.newsportal.example/fr/assets/dist/static/podigee.html?url=https://podcast.example/episode-1"))
    }

    /** The playlist widget, once the reader reaches it, fetches the playlist its page names and shows its title and videos. */
    @Test
    fun videoPlaylistShowsTheTitleAndVideosOfItsPlaylist() {
        run.showsPage(FESTIVAL)
        run.scrollUntil { playlistTitle(run.top.window.decorView) }
        run.waitUntilShown("Montreux en vidéos", "video playlist")
        run.scrollUntilShown("Le programme du festival en vidéo", "video playlist")
    }

    /** The recommendations block shows, under its title, the teasers the recommendation service answers for the article. */
    @Test
    fun recommendationsShowTheTeasersRecommendedForTheArticle() {
        run.showsPage(FESTIVAL)
        run.scrollUntilShown("Recommandé pour vous", "recommendations")
        run.scrollUntilShown("Le lac Léman atteint un record de chaleur", "recommendations")
    }

    /** The featured videos of a section page show their video teasers under the section's header. */
    @Test
    fun featuredVideosShowTheirVideoTeasers() {
        run.showsPage("/sport")
        run.scrollUntilShown("Vidéos sport", "featured videos")
        run.scrollUntilShown("Le derby lémanique en vidéo", "featured videos")
    }

    private fun playlistTitle(view: View): View? = when {
        view is RecyclerView -> (0 until view.childCount).map(view::getChildAt)
            .firstOrNull { view.getChildViewHolder(it) is VideoPlaylistViewHolder }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playlistTitle(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val FESTIVAL = "/people/festival-de-montreux-le-programme-id20010006.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
