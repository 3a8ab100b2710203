package app.parser

import org.junit.ClassRule
import start.ServerRule
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun

/**
 * An article carrying every kind of article widget (author head line, social embeds, videos, gallery, link carousel,
 * embeds, tools, ads, tabs, live ticker, commenting) scrolls to its end: each widget gets its model, presenter and view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArticleWidgetKindsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun articleWithEveryWidgetKindScrollsToItsComments() {
        run.showsPage("/people/festival-de-montreux-le-programme-id20010006.html")
        run.scrollUntilShown("Billets en vente dès lundi.", "expandable text")
        run.scrollUntilShown("Comments", "commenting")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
