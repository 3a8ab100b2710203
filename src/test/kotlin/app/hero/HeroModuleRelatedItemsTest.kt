package app.hero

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
 * The home's hero module shows its main teaser and first related items; its button shows the other
 * related items below them and hides them again (ZenbeFenItemsToggler, through the screen's widget list).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HeroModuleRelatedItemsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun heroButtonShowsAndHidesTheCollapsibleRelatedItems() {
        run.showsPage(null)
        val collapsible = "La fondue moitié-moitié"
        assertFalse(collapsible in run.visibleTexts(run.top.window.decorView))

        run.scrollUntilShown("Show more").performClick()
        run.waitUntilShown(collapsible, "hero expanded")

        // The button takes one tap in 500 ms (of wall-clock time).
        repeat(30) { run.step() }
        run.scrollUntilShown("Show less").performClick()
        repeat(20) { run.step() }
        assertFalse(collapsible in run.visibleTexts(run.top.window.decorView))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
