package app.article2

import android.view.View
import android.widget.TextView
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The article's toolbar shows how many comments its discussion has, and opens the discussion; its commenting
 * section shows the first comments.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArticleToolbarCommentsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun toolbarShowsTheCommentsCountAndOpensTheDiscussion() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        val comments = run.top.findViewById<TextView>(R.id.toolbar_comments_text)!!
        repeat(30) { if (!comments.isShown) run.step() }
        assertEquals(View.VISIBLE, comments.visibility)
        assertEquals("3", comments.text.toString())

        comments.performClick()
        run.waitUntilShown("Les trains de nuit, une excellente idée.", "comments")
    }

    /** The section holds three items: the first comment, its answer and the second comment; the third waits in the discussion. */
    @Test
    fun commentingSectionShowsTheFirstComments() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntilShown("Enfin un plan concret, il était temps.", "commenting section")
        run.scrollUntilShown("Reste à voir s'il sera appliqué.")
        run.scrollUntilShown("Qui va payer tout cela?")
        assertNull(run.textView(run.top.window.decorView, "Les trains de nuit, une excellente idée."))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
