package consent

import android.view.View
import ch.blick.news.fr.R
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.AppRun
import start.ServerRule

/** The menu's privacy settings item opens the consent SDK's preference center. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsMenuTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun privacyItemOfTheMenuShowsThePreferenceCenter() {
        val shown = mutableListOf<OTUIDisplayReason?>()
        GlobalContext.get().get<OTPublishersHeadlessSDK>().addEventListener(null, PreferenceCenterListener { shown += it })
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")

        run.top.findViewById<View>(R.id.menu_settings_item_privacy_text)!!.performClick()
        repeat(5) { run.step() }

        assertEquals(1, shown.size)
    }

    private class PreferenceCenterListener(private val onShow: (OTUIDisplayReason?) -> Unit) : OTEventListener() {
        override fun onShowPreferenceCenter(p0: OTUIDisplayReason?) = onShow(p0)
        override fun onShowBanner(p0: OTUIDisplayReason?) {}
        override fun allSDKViewsDismissed(p0: String?) {}
        override fun onHideBanner() {}
        override fun onBannerClickedAcceptAll() {}
        override fun onBannerClickedRejectAll() {}
        override fun onHidePreferenceCenter() {}
        override fun onPreferenceCenterAcceptAll() {}
        override fun onPreferenceCenterRejectAll() {}
        override fun onPreferenceCenterConfirmChoices() {}
        override fun onPreferenceCenterPurposeConsentChanged(p0: String?, p1: Int) {}
        override fun onPreferenceCenterPurposeLegitimateInterestChanged(p0: String?, p1: Int) {}
        override fun onShowVendorList() {}
        override fun onHideVendorList() {}
        override fun onVendorConfirmChoices() {}
        override fun onVendorListVendorConsentChanged(p0: String?, p1: Int) {}
        override fun onVendorListVendorLegitimateInterestChanged(p0: String?, p1: Int) {}
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
