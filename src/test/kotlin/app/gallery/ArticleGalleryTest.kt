package app.gallery

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import ch.blick.news.fr.R
import org.junit.ClassRule
import start.ServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun

/** An article's image gallery, as the app shows it from the content server: its first image's caption and the image counter, the next image the right arrow pages to, and full screen on a tap on the image (the single image's too). */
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

    @Test
    fun aTapOnTheImageShowsTheGalleryFullScreenUntilBack() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntilShown("1/3", "gallery counter")
        val gallery = run.top.requireViewById<View>(R.id.image_gallery_container)
        val inline = gallery.parent
        gallery.requireViewById<View>(R.id.image_gallery_image).performClick()
        run.waitUntilShown("1/3", "gallery full screen")
        val screen = run.top.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertSame(screen.getChildAt(screen.childCount - 1), gallery.parent) // over the article
        assertEquals(screen.height, gallery.height)
        gallery.requireViewById<View>(R.id.image_gallery_arrow_right_image).performClick()
        run.waitUntilShown("2/3", "full-screen counter after the right arrow")
        repeat(10) { run.step() } // the pager's scroll to the page ends after the counter changes
        (run.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        repeat(10) { run.step() }
        run.waitUntilShown("2/3", "gallery back in the article")
        assertSame(inline, gallery.parent)
    }

    @Test
    fun aTapOnTheSingleImageShowsItFullScreenUntilBack() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntilShown("Le Palais fédéral à Berne", "single image")
        val image = run.top.requireViewById<View>(R.id.image_single_container)
        val inline = image.parent
        image.requireViewById<View>(R.id.image_single_image).performClick()
        run.waitUntilShown("Le Palais fédéral à Berne", "single image full screen")
        val screen = run.top.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertSame(screen.getChildAt(screen.childCount - 1), image.parent) // over the article
        assertEquals(screen.height, image.height)
        (run.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        repeat(10) { run.step() }
        run.waitUntilShown("Le Palais fédéral à Berne", "single image back in the article")
        assertSame(inline, image.parent)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
