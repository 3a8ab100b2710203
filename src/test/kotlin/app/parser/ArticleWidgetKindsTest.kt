package app.parser

import app.config4.SERVER_URL_PROPERTY
import contentserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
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
        private val server = ContentServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty(SERVER_URL_PROPERTY, server.start())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty(SERVER_URL_PROPERTY)
            server.stop()
        }
    }
}
