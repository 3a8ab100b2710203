/*
 * Drives the app through two starts in one test. In the first start, the menu's start screen entry
 * opens SettingsStartScreenActivity, where the sport button gets checked. After that activity
 * finishes, a second AppRun launches the app's launcher intent. It waits until the container's
 * resumed fragment carries the sport path as its tag, then until a sport article title shows. The
 * saved choice is the only link between the two runs.
 */
package ch.blick.news.settings.startscreen.ui

import org.junit.ClassRule
import start.ServerRule
import android.view.View
import androidx.fragment.app.Fragment
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppRun

/** The start screen setting from the menu: sport chosen on the settings screen, the next start of the app opens the sport page. */
@RunWith(RobolectricTestRunner::class)
class StartScreenSettingTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun sportChosenAsStartScreenOpensTheSportPageOnTheNextStart() {
        // AppRun is created inside the test because a second one is needed for the next start.
        val run = AppRun()
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")
        run.top.findViewById<View>(R.id.menu_settings_item_start_screen_text)!!.performClick()
        repeat(5) { run.step() }
        assertTrue("settings not shown: ${run.top.javaClass.simpleName}", run.top is SettingsStartScreenActivity)

        run.top.findViewById<View>(R.id.settings_start_screen_sport_btn)!!.performClick()
        // checkedButtonIds must hold the sport button alone, so the choice is exclusive.
        assertEquals(listOf(R.id.settings_start_screen_sport_btn), run.top.findViewById<MaterialButtonToggleGroup>(R.id.toggle_group)!!.checkedButtonIds)
        // Finishing the settings screen and stepping once lets the finish take effect before the
        // next start.
        run.top.finish()
        run.step()

        val next = AppRun()
        val app = RuntimeEnvironment.getApplication()
        next.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The container opens the start page under its path as the fragment's tag.
        val deadline = System.currentTimeMillis() + 30_000
        // Polls with step() for up to 30 seconds and stops early once the tag matches; if it never
        // matches, the assert below shows the last tag seen.
        while (System.currentTimeMillis() < deadline && startPage(next)?.tag != "/sport/") next.step()
        assertEquals("/sport/", startPage(next)?.tag)
        next.waitUntilShown("Le FC Sion signe un nouvel attaquant", "next start")
    }

    /**
     * The safe cast returns null while another activity is on top, so the loop keeps stepping;
     * lastOrNull with isResumed takes the most recently added resumed fragment.
     */
    private fun startPage(run: AppRun): Fragment? =
        (run.top as? NewsContainerActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isResumed }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
