/*
 * Exposes the consent SDK's web-view consent script as a property, fetching it again on every
 * read.
 */
package app.consent

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class OneTrustConsentWrapper(private val oneTrustSdk: OTPublishersHeadlessSDK) {
    val consentScript: String
        get() = oneTrustSdk.getOTConsentJSForWebView()
}
