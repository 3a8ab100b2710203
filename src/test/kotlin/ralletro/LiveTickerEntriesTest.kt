package ralletro

import android.view.View
import ch.blick.news.fr.R
import org.junit.After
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
        run.waitUntilShown("La foule est au rendez-vous", "live ticker entry")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
