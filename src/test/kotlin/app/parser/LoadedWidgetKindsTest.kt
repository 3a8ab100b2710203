package app.parser

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.video.zattoo.VideoZattooViewHolder
import app.videoplaylist.VideoPlaylistViewHolder
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import start.AppRun
import telrovex.TeltaRoStudioViewHolder
import start.ServerRule

/**
 * Widgets that show what they load or hold beyond the page itself: the podcast player, the video playlist and the
 * recommendations of an article, and the featured videos of a section page. Also the kinds that each go through their
 * own mapper: the ultra module, the day's topics, an article lead in the video layout, a feed title, a live TV channel on
 * air, the brand studio ad and the in-read ad slot.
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

    /** The sport page's ultra module shows its own header above its items. */
    @Test
    fun ultraModuleShowsItsHeader() {
        run.showsPage("/sport")
        run.scrollUntilShown("Le derby", "ultra module")
    }

    /** The day's topics on the home page show their title with a link to each topic. */
    @Test
    fun topThemesShowTheirTopics() {
        run.showsPage(null)
        run.scrollUntilShown("Thèmes du jour", "top themes")
        val topics = run.visibleTexts(itemShowing("Thèmes du jour", run.top.window.decorView)!!)
        assertEquals(listOf("Thèmes du jour", "Politique", "Sport", "Économie"), topics)
    }

    /** The hockey article shows its lead (video layout) with its headline, its feed title, and the live TV channel on air now. */
    @Test
    fun hockeyArticleShowsItsLeadItsFeedTitleAndTheChannelOnAir() {
        run.showsPage(HOCKEY)
        run.scrollUntilShown("Retour sur une soirée mémorable.", "lead headline")
        run.scrollUntilShown("Highlights", "feed title")
        val channel = run.scrollUntil { bound(VideoZattooViewHolder::class.java, run.top.window.decorView)?.itemView }
        assertEquals("rts2", bound(VideoZattooViewHolder::class.java, channel.rootView)!!.viewModel.model.channel)
    }

    /** The brand studio ad shows its partner's image, asked for in the info's free crop. */
    @Test
    fun brandStudioShowsItsPartnersImage() {
        run.showsPage(FESTIVAL)
        val ad = run.scrollUntil { bound(TeltaRoStudioViewHolder::class.java, run.top.window.decorView)?.itemView }
        val image = bound(TeltaRoStudioViewHolder::class.java, ad.rootView)!!.viewModel.layout.imageUrl
        assertTrue(image, image.contains("/img/brand.jpg?") && image.contains("height=300&width=600&x=0&y=0&ratio=free"))
    }

    /** Once the reader reaches the in-read slot, it asks the ad SDK for an ad on the placement its configuration names; none fills it. */
    @Test
    fun inReadSlotRequestsTheAdOfItsPlacement() {
        run.showsPage(FESTIVAL)
        run.scrollUntil { run.top.window.decorView.takeIf { noFill() } }
    }

    private fun noFill() = ShadowLog.getLogs().any { it.msg == "Failed to receive melsadex ad: No fill for placement 4711" }

    private fun playlistTitle(view: View): View? = bound(VideoPlaylistViewHolder::class.java, view)?.itemView

    /** The first bound view holder of the given type in the lists under [view]. */
    private fun <T> bound(type: Class<T>, view: View): T? = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildViewHolder(view.getChildAt(it)) }.filterIsInstance(type).firstOrNull()
            ?: (0 until view.childCount).firstNotNullOfOrNull { bound(type, view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bound(type, view.getChildAt(it)) }
        else -> null
    }

    /** The list item under [view] that shows [text]. */
    private fun itemShowing(text: String, view: View): View? = when (view) {
        is RecyclerView -> (0 until view.childCount).map(view::getChildAt).firstOrNull { run.textView(it, text) != null }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { itemShowing(text, view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val FESTIVAL = "/people/festival-de-montreux-le-programme-id20010006.html"
        private const val HOCKEY = "/sport/hockey/geneve-servette-remporte-le-derby-id20010002.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
