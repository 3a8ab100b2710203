package app.dalvirix

import org.junit.ClassRule
import start.ServerRule
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppRun
import storage.prefs.AppPreferences

/**
 * The tracking debug overlay: with the debug screen's switch on (its preference) the app, once
 * restarted as the debug screen does, shows the overlay's button, and the button opens the overlay
 * with its list of tracked events.
 */
@RunWith(RobolectricTestRunner::class)
class DalviRixOverlayTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun switchedOnOverlayOpensFromItsButtonOnTheNextStart() {
        GlobalContext.get().get<AppPreferences>().isDalviRixViewEnabled = true
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        run.showsPage(null)

        val root = run.top.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val button = (0 until root.childCount).map(root::getChildAt).filterIsInstance<ImageButton>().single()
        button.performClick()
        run.step()

        val overlay = (0 until root.childCount).map(root::getChildAt).filterIsInstance<DalviRixView>().single()
        assertTrue("overlay holds no event list", views(overlay).any { it.javaClass.simpleName == "DalviRixViewListView" && it.isShown })
        // The list's rows are laid out (the list takes the events off the main thread) and show their events' texts, apart.
        val rows = { views(overlay).filterIsInstance<tracking.debug3.DalviRixView>() }
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && rows().isEmpty()) run.step()
        assertTrue("no event rows shown: ${rows()}", rows().isNotEmpty() && rows().all { it.height > 0 && run.visibleTexts(it).size == 3 && textsApart(it) })
    }

    private fun textsApart(row: ViewGroup): Boolean {
        val bounds = (0 until row.childCount).map { Rect().apply(row.getChildAt(it)::getHitRect) }
        return bounds.indices.all { i -> (i + 1 until bounds.size).none { Rect.intersects(bounds[i], bounds[it]) } }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
