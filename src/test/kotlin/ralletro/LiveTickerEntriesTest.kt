package ralletro

import android.view.View
import ch.blick.news.fr.R
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun
import start.ServerRule

/**
 * An article's live ticker loads its entries from the live ticker service once the reader stops at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LiveTickerEntriesTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun liveTickerShowsItsEntries() {
        run.showsPage("/people/festival-de-montreux-le-programme-id20010006.html")
        // The reader stops at the live ticker: it loads its entries while it stays in view.
        run.scrollUntil { run.top.findViewById<View>(R.id.cue_live_top_loading_indicator)?.parent as? View }
        // Its pinned entry comes first, then the entries, newest first.
        run.waitUntilShown("Ouverture des portes", "live ticker's pinned entry")
        run.scrollUntilShown("La foule est au rendez-vous", "live ticker entry")
    }

    /**
     * On a small screen the reader stops at the live ticker, then reads on past it before its entries arrive: a
     * button offers the new entries above and takes the reader back up to them.
     */
    @Test
    @Config(qualifiers = "w411dp-h480dp-xhdpi")
    fun newEntriesAboveTheReaderAreOfferedByAButton() {
        run.showsPage("/people/festival-de-montreux-le-programme-id20010006.html")
        val head = run.scrollUntil { run.top.findViewById<View>(R.id.cue_live_top_loading_indicator)?.parent as? View }
        // The ticker asks for its entries once it stays in view; they reach the list only when the main thread runs.
        Thread.sleep(1000)
        generateSequence(head.parent as View) { it.parent as? View }.filterIsInstance<RecyclerView>().first().scrollBy(0, 5000)

        val button = run.textView(run.top.window.decorView, run.top.getString(R.string.cue_live_scroll_to_top_button_text))!!
        repeat(30) { if (button.alpha < 1f) run.step() }
        assertEquals(1f, button.alpha)
        button.performClick()
        run.waitUntilShown("La foule est au rendez-vous", "live ticker entry")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
