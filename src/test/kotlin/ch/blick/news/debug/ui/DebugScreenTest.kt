/*
 * Runs the whole app under Robolectric against a local server rule. After the first page shows,
 * the test opens the debug screen through the app's navigator and matches the displayed client id
 * against DeviceIdProvider; the copy button must then put that id on the clipboard. step() follows
 * each navigation or click so that queued work runs before the asserts.
 */
package ch.blick.news.debug.ui

import org.junit.ClassRule
import start.ServerRule
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.navigation2.AppNavigator
import app.resources.DeviceIdProvider
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.AppRun

/** The debug screen, opened from the news container: it shows this device's client id and copies it for a bug report. */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {

    /**
     * JUnit builds one test instance per method, so each test gets a fresh AppRun.
     */
    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun debugScreenShowsAndCopiesTheClientId() {
        run.showsPage(null)
        // openDebug is given the current top activity; the new activity becomes run.top only after
        // step().
        GlobalContext.get().get<AppNavigator>().openDebug(run.top)
        run.step()
        assertTrue("debug screen not shown: ${run.top.javaClass.simpleName}", run.top is DebugActivity)
        val clientId = GlobalContext.get().get<DeviceIdProvider>().getDeviceId()
        // The id only has to appear among the texts collected under the window's decor view.
        assertTrue("client id not shown", clientId in run.visibleTexts(run.top.window.decorView))

        run.top.findViewById<View>(R.id.debug_copy_client_id_button)!!.performClick()
        run.step()

        val clipboard = run.top.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The null-safe chain turns a missing clip into a failed comparison with null rather than
        // a crash.
        assertEquals(clientId, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
