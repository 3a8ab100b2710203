package teaser

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events2.TeaserToiCommercialViewHolder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.ServerRule

/** The home's commercial teaser (teaser-toi-commercial in the page JSON) as the reader sees and taps it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CommercialTeaserTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    /** It shows its catchword, title and sponsor label; a tap opens the article it links to. */
    @Test
    fun commercialTeaserShowsItsSponsorAndOpensItsArticle() {
        run.showsPage(null)
        val teaser = run.scrollUntil { bound(run.top.window.decorView)?.itemView }
        val texts = run.visibleTexts(teaser)
        assertTrue(texts.toString(), texts.containsAll(listOf("Musique", "Festival de Montreux: le programme dévoilé", "Publireportage")))

        teaser.performClick()
        run.waitUntilShown(run.page(FESTIVAL.trim('/')).asJsonObject["metadata"].asJsonObject["title"].asString, "article")
    }

    /** The first bound commercial teaser in the lists under [view]. */
    private fun bound(view: View): TeaserToiCommercialViewHolder? = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildViewHolder(view.getChildAt(it)) }
            .filterIsInstance<TeaserToiCommercialViewHolder>().firstOrNull()
            ?: (0 until view.childCount).firstNotNullOfOrNull { bound(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bound(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val FESTIVAL = "/people/festival-de-montreux-le-programme-id20010006.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
