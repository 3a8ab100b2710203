/*
 * Records the banners and preference centers that the consent SDK asks to show, so a test can
 * check them afterwards. The SDK calls the two show callbacks, and each one appends its display
 * reason to its own list. Every other event is ignored. The lists grow in the order the SDK calls
 * back and are never cleared here.
 */
package start

import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/** Listens to the consent SDK as the app's own listeners do, and records each banner and preference center it shows. */
class ConsentUiRecorder : OTEventListener() {
    /**
     * One entry per banner shown, in order. A null reason is kept as null, so the size still
     * counts every show.
     */
    val banners = mutableListOf<OTUIDisplayReason?>()
    val preferenceCenters = mutableListOf<OTUIDisplayReason?>()

    override fun onShowBanner(p0: OTUIDisplayReason?) { banners += p0 }
    override fun onShowPreferenceCenter(p0: OTUIDisplayReason?) { preferenceCenters += p0 }
    /**
     * The remaining callbacks do nothing: only the two show events are recorded.
     */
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
