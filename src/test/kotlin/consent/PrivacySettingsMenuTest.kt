/*
 * Drives the started app from the bottom navigation's menu to its privacy item, and checks that
 * the consent SDK reports exactly one preference-center display to a listener added before the
 * page is shown. Then it clicks the negative button of the latest dialog and checks that the
 * consent manager's all-consent flag goes from true to false. stopKoin after each test clears the
 * global Koin context, which the test reads through GlobalContext.
 */
package consent

import android.app.AlertDialog
import android.view.View
import ch.blick.news.fr.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent2.CmpConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.AppRun
import start.ConsentUiRecorder
import start.ServerRule

/** The menu's privacy settings item opens the consent SDK's preference center. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsMenuTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun privacyItemOfTheMenuShowsThePreferenceCenter() {
        val consentUi = ConsentUiRecorder()
        // The recorder is added before the page is shown, so it also sees consent UI events from
        // the app's start.
        GlobalContext.get().get<OTPublishersHeadlessSDK>().addEventListener(null, consentUi)
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")

        run.top.findViewById<View>(R.id.menu_settings_item_privacy_text)!!.performClick()
        // A few looper steps let the click's work reach the SDK before the displays are counted.
        repeat(5) { run.step() }

        assertEquals(1, consentUi.preferenceCenters.size)

        // The reader rejects all there: the choice reaches the app's consent.
        val cmp = GlobalContext.get().get<CmpConsentManager>()
        // All consent is reported before the dialog's choice, so the later false reading follows
        // the click.
        assertTrue(cmp.isAllConsentGiven())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        repeat(5) { run.step() }
        assertFalse(cmp.isAllConsentGiven())
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
