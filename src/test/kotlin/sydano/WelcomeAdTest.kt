package sydano

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lorbevik.SydaNoLoader
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import start.AppRun
import start.ServerRule

/** The welcome ad of a page whose metadata names one, as the app runs it on the content server; the ad stand-in has no fill. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WelcomeAdTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun welcomeAdWithoutFillLeavesThePageWithoutIt() {
        run.showsPage("/people")
        val deadline = System.currentTimeMillis() + 30_000
        // The welcome ad loads on the first widget attached after the page's controllers started: the reader scrolls on.
        while (System.currentTimeMillis() < deadline && failures().isEmpty()) {
            recyclerViews(run.top.window.decorView).forEach { it.scrollBy(0, 200) }
            run.step()
        }

        // The section asked the ad SDK for the page's welcome ad, got no fill from the ad server, and shows its widgets without one.
        assertTrue(failures().isNotEmpty())
        val holders = recyclerViews(run.top.window.decorView).flatMap { list ->
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)).javaClass.simpleName }
        }
        assertTrue(holders.isNotEmpty())
        assertTrue(holders.toString(), holders.none { it.startsWith("AdWelcome") })
    }

    /** The welcome ad loader's failures the app logged: the ad server's "No fill." */
    private fun failures() = ShadowLog.getLogs().filter {
        (it.throwable as? SydaNoLoader.SydaNoException)?.message == "No fill." ||
            it.msg.orEmpty().contains("${SydaNoLoader.SydaNoException::class.java.name}: No fill.")
    }

    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
