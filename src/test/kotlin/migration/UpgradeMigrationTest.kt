/*
 * Checks the first start after an upgrade from version code 11. The test writes the old state into
 * the stores of the global Koin container, opens the launcher intent through AppRun and steps the
 * app until NewsContainerActivity is on top or 30 seconds pass, collecting fragment class names
 * and visible texts along the way. The second test loads createAppModule into a separate Koin
 * application. stopKoin runs after each test, and the class rule serves one ServerRule for the
 * whole class.
 */
package migration

import android.content.Context
import android.content.SharedPreferences
import app.di9.createAppModule
import androidx.fragment.app.FragmentActivity
import app.onboarding4.OnboardingWelcomeFragment
import belbeno.BelbeNoFragment
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import onboarding.OnboardingStatus
import onboarding.OnboardingStatusRepository
import onboarding2.NotificationsKeyReset
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppRun
import start.ServerRule
import storage.prefs.AppPreferences

/** The first start after an upgrade from an old version runs the migrations before the app goes on. */
@RunWith(RobolectricTestRunner::class)
class UpgradeMigrationTest {

    /**
     * A new AppRun for each test instance.
     */
    private val run = AppRun()

    /**
     * Stops the global container so the next test can start it again.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun upgradeFromAnOldVersionRepeatsTheOnboardingButKeepsTheVenueChoice() {
        // The container is already running before the launch, so these writes are what the app
        // finds at its first start.
        val koin = GlobalContext.get()
        // What version 11 left: its code, a finished onboarding and its own flag that the reader had chosen a venue.
        koin.get<AppPreferences>().saveLastAppVersionCode(11)
        koin.get<OnboardingStatusRepository>().status = OnboardingStatus(true, true, true)
        // commit writes synchronously, so the flag is stored before the app starts.
        koin.get<SharedPreferences>().edit().putBoolean("09407daa-3c4f-47cd-a6a6-1cb6f9a310e2", true).commit()

        val app = RuntimeEnvironment.getApplication()
        run.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val screens = mutableSetOf<String>()
        val texts = mutableSetOf<String>()
        // Wall-clock limit for the loop; if the news screen never comes, the last assertion fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && run.top !is NewsContainerActivity) {
            run.step()
            (run.top as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { screens += it.javaClass.name }
            texts += run.visibleTexts(run.top.window.decorView)
        }

        // The onboarding migration asks the upgraded reader through the onboarding again, all but the venue screen.
        assertTrue("screens: $screens", OnboardingWelcomeFragment::class.java.name in screens)
        // The welcome shows its title and subtitle.
        assertTrue("texts: $texts", texts.containsAll(listOf(app.getString(R.string.onboarding_welcome_title_text), app.getString(R.string.onboarding_welcome_subtitle_text))))
        // The venue screen stays out because the flag written above was kept.
        assertFalse("screens: $screens", BelbeNoFragment::class.java.name in screens)
        // Fails if the loop ended on the deadline rather than on the news screen.
        assertTrue(run.top is NewsContainerActivity)
    }

    @Test
    fun theAppModuleBringsTheMigrationStepsIntoTheContainerItIsLoadedInto() {
        val app = RuntimeEnvironment.getApplication()
        // AppPreferences over the "preference" file is supplied in a module of its own, next to
        // the app module.
        val preferences = module { factory { AppPreferences(app.getSharedPreferences("preference", Context.MODE_PRIVATE)) } }

        val koin = koinApplication { modules(preferences, createAppModule()) }.koin

        // getOrNull gives null instead of throwing when there is no definition.
        assertNotNull(koin.getOrNull<NotificationsKeyReset>())
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
