/*
 * Shows the consent SDK's banner and preference center and reports when the user is done with
 * them. Each show call builds a fresh configuration with dark mode off. addConsentListener wraps a
 * callback in ConsentDismissListener and registers it with the SDK for the given activity. Of all
 * the SDK events, that listener forwards only the one where every SDK view is dismissed.
 */
package consent.onetrust

import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class OneTrustConsentManager(private val oneTrustSdk: OTPublishersHeadlessSDK) {

    /**
     * Rebuilt on every show call rather than cached. Dark mode is passed as the string "false"
     * because the builder takes a string.
     */
    private fun createConfiguration() = OTConfiguration.OTConfigurationBuilder
        .newInstance()
        .shouldEnableDarkMode("false")
        .build()

    fun showBanner(activity: FragmentActivity) {
        oneTrustSdk.showBannerUI(
            activity,
            createConfiguration(),
        )
    }

    fun showPreferenceCenter(activity: FragmentActivity) {
        oneTrustSdk.showPreferenceCenterUI(
            activity,
            createConfiguration(),
        )
    }

    /**
     * Each call makes and registers a new listener instance.
     */
    fun addConsentListener(activity: FragmentActivity, onConsentSetListener: () -> Unit) {
        val consentDismissListener = ConsentDismissListener(
            onConsentSetListener = onConsentSetListener,
        )
        oneTrustSdk.addEventListener(activity, consentDismissListener)
    }

    /**
     * Treats the point where all SDK views are dismissed as consent being set, whatever button led
     * there. Every other callback is an empty no-op.
     */
    class ConsentDismissListener(private val onConsentSetListener: () -> Unit) : OTEventListener() {

        override fun onShowBanner(p0: OTUIDisplayReason?) {}

        /**
         * The string argument is ignored.
         */
        override fun allSDKViewsDismissed(p0: String?) = onConsentSetListener()

        override fun onHideBanner() {}

        override fun onBannerClickedAcceptAll() {}

        override fun onBannerClickedRejectAll() {}

        override fun onShowPreferenceCenter(p0: OTUIDisplayReason?) {}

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

}
