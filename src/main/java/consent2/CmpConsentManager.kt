/*
 * Wraps a headless consent SDK and caches the status of four consent groups in atomic flags. Each
 * flag reads the SDK on its first query and then keeps that value until syncConsentState or its
 * own apply method reads the SDK again. syncConsentState refreshes all four flags and then
 * publishes whether all of them are granted.
 */
package consent2

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.atomic.AtomicBoolean

class CmpConsentManager(
    private val oneTrustSdk: OTPublishersHeadlessSDK,
) {

    companion object {
        private const val CONSENT_FUNCTIONAL = "C0003"
        private const val CONSENT_PERFORMANCE = "C0002"
        private const val CONSENT_STRICTLY_NECESSARY = "C0001"
        private const val CONSENT_TARGETING = "C0004"
        private const val ACCEPTED = 1
    }

    private val functionalConsentFlag by lazy { AtomicBoolean(isGroupConsented(CONSENT_FUNCTIONAL)) }
    private val performanceConsentFlag by lazy { AtomicBoolean(isGroupConsented(CONSENT_PERFORMANCE)) }
    private val strictlyNecessaryConsentFlag by lazy { AtomicBoolean(isGroupConsented(CONSENT_STRICTLY_NECESSARY)) }
    private val targetingConsentFlag by lazy { AtomicBoolean(isGroupConsented(CONSENT_TARGETING)) }

    /**
     * This has no starting value, so subscribers only see results from syncConsentState calls made
     * after they subscribe.
     */
    private val isWebViewConsentGivenSubject: Subject<Boolean> = PublishSubject.create()

    /**
     * Saves consent through the SDK only. The cached flags keep their old values until
     * syncConsentState or an apply method runs.
     */
    fun acceptAll() {
        val bannerId = "Banner - Allow All"
        oneTrustSdk.saveConsent(bannerId)
    }

    fun getGoogleConsentModeData(): OTGoogleConsentModeData = oneTrustSdk.getOTGoogleConsentModeData()

    /**
     * Only a status equal to ACCEPTED counts as consent; any other value the SDK returns reads as
     * false.
     */
    fun isGroupConsented(groupId: String): Boolean {
        return oneTrustSdk.getConsentStatusForGroupId(groupId) == ACCEPTED
    }

    fun shouldShowBanner(): Boolean = oneTrustSdk.shouldShowBanner()

    fun isFunctionalConsentGiven(): Boolean = functionalConsentFlag.get()

    fun isPerformanceConsentGiven(): Boolean = performanceConsentFlag.get()

    fun isStrictlyNecessaryConsentGiven(): Boolean = strictlyNecessaryConsentFlag.get()

    fun isTargetingConsentGiven(): Boolean = targetingConsentFlag.get()

    /**
     * Stops at the first false flag, so on this call the later flags may never be read from the
     * SDK.
     */
    fun isAllConsentGiven(): Boolean = isStrictlyNecessaryConsentGiven()
            && isFunctionalConsentGiven()
            && isPerformanceConsentGiven()
            && isTargetingConsentGiven()

    fun getWebViewConsentGivenStream(): Observable<Boolean> = isWebViewConsentGivenSubject.hide()

    fun syncConsentState() {
        applyStrictlyNecessaryConsent()
        applyFunctionalConsent()
        applyPerformanceConsent()
        applyTargetingConsent()
        // Emitted only after all four flags are refreshed, so the stream reflects the SDK's
        // current state rather than older cached values.
        isWebViewConsentGivenSubject.onNext(isAllConsentGiven())
    }

    fun applyFunctionalConsent() = functionalConsentFlag.set(isGroupConsented(CONSENT_FUNCTIONAL))

    fun applyPerformanceConsent() = performanceConsentFlag.set(isGroupConsented(CONSENT_PERFORMANCE))

    fun applyStrictlyNecessaryConsent() = strictlyNecessaryConsentFlag.set(isGroupConsented(CONSENT_STRICTLY_NECESSARY))

    fun applyTargetingConsent() = targetingConsentFlag.set(isGroupConsented(CONSENT_TARGETING))
}
