package cydevo.presenter

import org.junit.ClassRule
import start.ServerRule
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.viewpager2.widget.ViewPager2
import app.oblenix.BiteControlsPresenter
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import storage.prefs.AppPreferences
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun

// The bites job as the app runs it: the home's bites widget opens the fastlane, which goes on with the bites the content server pages.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BitesJobTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun bitesWidgetOpensTheFastlaneWithTheServersNextBites() {
        run.showsPage(null)
        // The reader has been through the fastlane's onboarding before (its hand animation restarts itself without end here).
        GlobalContext.get().get<AppPreferences>().saveCydeVoFirstRunCompleted(true)
        run.scrollUntil { run.textView(run.top.window.decorView, "La grêle en Valais") }
            .let { generateSequence(it) { view -> view.parent as? View }.first(View::hasOnClickListeners) }.performClick()

        val pager = { (run.top as NewsContainerActivity).findViewById<ViewPager2>(R.id.cyde_vo_view_pager) }
        val titles = {
            (pager()?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().filterIsInstance<BiteControlsPresenter>().map { it.model.title }
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && titles().size < 5) run.step()
        println("== fastlane: ${titles()} at ${pager()?.currentItem}")
        run.visibleTexts(run.top.window.decorView).forEach(::println)

        // The widget's bites first (the tapped one on screen), then the server's bites before them, without the widget's.
        assertEquals(listOf("Le derby en 30 secondes", "La grêle en Valais", "Montreux se prépare", "Le plan climat expliqué", "Record de chaleur au Léman"), titles())
        assertEquals(1, pager()!!.currentItem)

        // Read more covers the fastlane with the bite's article; back shows the fastlane again, and its close still leaves it.
        val activity = run.top as NewsContainerActivity
        val fastlane = activity.supportFragmentManager.fragments.first { it is CydeVoFragment }
        shownView(activity.window.decorView, R.id.cyde_vo_read_more_text)!!.performClick()
        val covered = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < covered && !fastlane.isHidden) run.step()
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(20) { run.step() }
        assertFalse("back did not show the fastlane", fastlane.isHidden)
        shownView(activity.window.decorView, R.id.cyde_vo_controls_close_image)!!.performClick()
        val closed = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < closed && fastlane.isVisible) run.step()
        assertFalse("close did not leave the fastlane", fastlane.isVisible)
    }

    private fun shownView(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), id) }
        else -> null
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
