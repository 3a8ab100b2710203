package ralletro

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
 * An article's live ticker loads its entries from the live ticker service once the reader scrolls to it.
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
        run.scrollUntilShown("La foule est au rendez-vous", "live ticker entry")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
