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
        tapShowsFullScreenUntilBack(R.id.image_gallery_container, R.id.image_gallery_image, "1/3", "2/3") { gallery ->
            gallery.requireViewById<View>(R.id.image_gallery_arrow_right_image).performClick()
            run.waitUntilShown("2/3", "full-screen counter after the right arrow")
            repeat(10) { run.step() } // the pager's scroll to the page ends after the counter changes
        }
    }

    @Test
    fun aTapOnTheSingleImageShowsItFullScreenUntilBack() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntilShown("Le Palais fédéral à Berne", "single image")
        tapShowsFullScreenUntilBack(R.id.image_single_container, R.id.image_single_image, "Le Palais fédéral à Berne")
    }

    /** A tap on the widget's image shows the widget over the article, as high as the screen; back puts it in its place again. */
    private fun tapShowsFullScreenUntilBack(widgetId: Int, imageId: Int, text: String, textAfter: String = text, inFullScreen: (View) -> Unit = {}) {
        val widget = run.top.requireViewById<View>(widgetId)
        val inline = widget.parent
        widget.requireViewById<View>(imageId).performClick()
        run.waitUntilShown(text, "full screen")
        val screen = run.top.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertSame(screen.getChildAt(screen.childCount - 1), widget.parent) // over the article
        assertEquals(screen.height, widget.height)
        inFullScreen(widget)
        (run.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        repeat(10) { run.step() }
        run.waitUntilShown(textAfter, "back in the article")
        assertSame(inline, widget.parent)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
