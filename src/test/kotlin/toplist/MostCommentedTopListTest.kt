/*
 * Opens the /news section, scrolls until the "most commented" header shows, and then steps the app
 * until a known article title from the content server appears inside that top list.
 */
package toplist

import org.junit.ClassRule
import start.ServerRule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun

/** A section's "most commented" top list (type "mostcommented") loads and shows the most commented articles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MostCommentedTopListTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun sectionTopListShowsTheMostCommentedArticles() {
        run.showsPage("/news")
        val header = run.scrollUntilShown("Les plus commentés")
        // Climbs from the header to the ancestor that is a direct child of a RecyclerView, which
        // is the list item holding the whole top list, so that only its texts are read.
        val topList = generateSequence(header) { it.parent as? View }.first { it.parent is RecyclerView }

        var texts = emptyList<String>()
        // The articles load after the header appears, so the test allows at most 50 steps;
        // `return` leaves the test function from inside the inline lambda, and the test passes.
        repeat(50) {
            texts = run.visibleTexts(topList)
            if ("Genève-Servette remporte le derby lémanique" in texts) return
            run.step()
        }
        // Reports the texts seen on the last pass.
        fail("no most commented article in the top list: $texts")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
