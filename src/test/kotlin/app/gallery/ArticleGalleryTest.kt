package app.gallery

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

/** An article's image gallery, as the app shows it from the content server: its first image's caption and the image counter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArticleGalleryTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun articleGalleryShowsItsFirstImageCaptionAndCounter() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntilShown("Les panneaux solaires du Palais fédéral", "gallery")
        run.waitUntilShown("1/3", "gallery counter")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
