package commenting

import org.junit.ClassRule
import start.ServerRule
import android.view.View
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun

// The comments job as the app runs it: an article's commenting section opens its discussion, listed from the content server; writing asks a signed-out reader to sign in.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CommentingJobTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun articleCommentingSectionOpensTheServersDiscussion() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntil { run.top.findViewById<View>(R.id.commenting_cta_button) }.performClick()

        run.waitUntilShown("Les trains de nuit, une excellente idée.", "comments")
        val texts = run.visibleTexts(run.top.window.decorView)
        assertTrue(texts.containsAll(listOf("Enfin un plan concret, il était temps.", "Reste à voir s'il sera appliqué.", "Les trains de nuit, une excellente idée.")))

        // Writing needs a signed-in reader: the tap asks for the sign-in (a stand-in that signs nobody in), and the form stays closed.
        run.top.findViewById<View>(R.id.create_comment_header)!!.performClick()
        repeat(20) { run.step() }
        assertFalse(run.top.findViewById<View>(R.id.create_comment_expanded_view)!!.isShown)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
