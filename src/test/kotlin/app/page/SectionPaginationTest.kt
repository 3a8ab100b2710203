package app.page

import org.junit.ClassRule
import start.ServerRule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun

/**
 * A section whose paginated teaser list has more pages loads the next one (SectionPageLoader, the
 * page's "page2" path) when the reader scrolls to the list's end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SectionPaginationTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun scrollingToTheEndOfASectionLoadsItsNextPage() {
        run.showsPage("/sport")
        val secondPageTeaser = "Le Lausanne-Sport change d'entraîneur"
        assertFalse(secondPageTeaser in run.visibleTexts(run.top.window.decorView))

        run.scrollUntilShown(secondPageTeaser)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
