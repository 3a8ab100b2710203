/*
 * Starts the app from its launcher intent while the local server serves a versions file that
 * requires a newer build. The test expects VersionUpgradeActivity on top, and its update button
 * must launch an ACTION_VIEW intent to this package's store page. The rule's server lives for the
 * whole class, so the file is switched before the start and set back after the test.
 */
package ch.blick.news.ui.versionupgrade

import org.junit.ClassRule
import start.ServerRule
import android.content.Intent
import android.view.View
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** A start while the server requires a newer app than this build opens the forced upgrade screen, which links to the store. */
@RunWith(RobolectricTestRunner::class)
class VersionUpgradeStartTest {

    private val run = AppRun()

    @After
    fun stopApp() {
        // Restores the default versions file so the class's other starts are not forced to
        // upgrade.
        serverRule.server.versionsFile = "versions.json"
        stopKoin()
    }

    @Test
    fun serverRequiringANewerVersionForcesTheUpgradeScreen() {
        // Set before open() so the start already reads the upgrade file.
        serverRule.server.versionsFile = "versions-upgrade.json"
        val app = RuntimeEnvironment.getApplication()
        run.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val deadline = System.currentTimeMillis() + 30_000
        // Steps until the upgrade screen is on top or 30 seconds pass; otherwise the assert names
        // the activity that was reached.
        while (System.currentTimeMillis() < deadline && run.top !is VersionUpgradeActivity) run.step()
        assertTrue("upgrade screen not shown: ${run.top.javaClass.simpleName}", run.top is VersionUpgradeActivity)

        run.top.findViewById<View>(R.id.version_upgrade_update_button)!!.performClick()

        // nextStartedActivity returns the intent Robolectric recorded from the button's
        // startActivity call.
        val store = shadowOf(run.top).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
