package app.gallery

import android.view.View
import ch.blick.news.fr.R
import org.junit.ClassRule
import start.ServerRule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun

/** An article's image gallery, as the app shows it from the content server: its first image's caption and the image counter, and the next image the right arrow pages to. */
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

    @Test
    fun rightArrowPagesToTheSecondImage() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntilShown("1/3", "gallery counter")
        run.top.requireViewById<View>(R.id.image_gallery_arrow_right_image).performClick()
        run.waitUntilShown("2/3", "gallery counter after the right arrow")
        repeat(10) { run.step() } // the pager's scroll to the page ends after the counter changes
        // The pager keeps its neighbour pages built off screen: the caption shown is the one across the screen.
        val onScreen = IntArray(2)
        val caption = { text: String -> run.textView(run.top.window.decorView, text)!!.getLocationOnScreen(onScreen); onScreen[0] in 0 until run.top.window.decorView.width }
        assertTrue(caption("Un train de nuit en gare de Zurich"))
        assertFalse(caption("Les panneaux solaires du Palais fédéral"))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
