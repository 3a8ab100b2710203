/*
 * Pushes the consent manager's functional, performance and targeting choices into several tracking
 * SDKs. invoke() reads the three flags once and passes the same values to every step. It sets
 * Altetra credentials and flags, starts the Piano composer when performance consent is given and
 * the stored flag is false, and sends Google consent statuses to Firebase Analytics. Performance
 * consent also switches Analytics and Crashlytics collection and Ring Publishing opt-out, and all
 * three flags are then reported to the category tracker.
 */
package app.consent2

import android.content.Context
import android.os.Bundle
import buildinfo.Configuration
import consent5.ConsentCategoryTracker
import app.resources.DeviceIdProvider
import app.startup2.StartupFlags
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.setOptOutMode
import consent2.CmpConsentManager
import io.piano.android.altetra.AltetraSdk
import io.piano.android.altetra.CredentialsProvider
import io.piano.android.composer.c1x.ComposerC1X
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.EnumMap

class ConsentSdkUpdater(
    private val analytics: FirebaseAnalytics,
    private val appStateRepository: StartupFlags,
    private val cmpRepository: CmpConsentManager,
    private val cmpTracker: ConsentCategoryTracker,
    private val configuration: Configuration,
    private val context: Context,
    private val crashlytics: FirebaseCrashlytics,
    private val deviceIdProvider: DeviceIdProvider,
    private val ringPublishingTracking: RingPublishingTracking,
) {

    /**
     * The credentials provider is registered before the flags, and both are set on the Altetra
     * singleton, so each call replaces the earlier provider.
     */
    private fun applyAltetraConsent(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        registerAltetraIdentity()
        setAltetraConsentFlags(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)
    }

    /**
     * Only GRANTED maps to GRANTED; every other OTGCMConsentStatus value becomes DENIED.
     */
    private fun OTGCMConsentStatus.toGrantedStatus() =
        if (this == OTGCMConsentStatus.GRANTED) ConsentStatus.GRANTED else ConsentStatus.DENIED

    /**
     * Starts ComposerC1X with the site, app and mapped endpoint from configuration, then sets the
     * stored flag that invoke() checks. Later calls skip this while that flag stays true.
     */
    private fun trackAppConsentEvent() {
        with(configuration.piano) {
            ComposerC1X.init(context, siteId, appId, endpoint.mapEndpoint())
        }

        appStateRepository.setPianoC1xInitialized(true)
    }

    /**
     * Exhaustive when with no else branch, so a new configuration endpoint needs a matching
     * Composer endpoint here.
     */
    private fun Configuration.Piano.Endpoint.mapEndpoint(): io.piano.android.composer.Composer.Endpoint = when (this) {
        Configuration.Piano.Endpoint.PRODUCTION -> io.piano.android.composer.Composer.Endpoint.PRODUCTION
        Configuration.Piano.Endpoint.SANDBOX -> io.piano.android.composer.Composer.Endpoint.SANDBOX
    }

    /**
     * consentRequired is passed true on every call, whatever the three group values are.
     */
    private fun setAltetraConsentFlags(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        // Performance consent drives two separate Altetra flags, while functional and targeting
        // consent each drive one.
        AltetraSdk.getInstance()
            .configuration
            .consentSettings
            .consentRequired(true)
            .pvAllowed(isPerformanceGroupConsentGiven)
            .segmentAllowed(isPerformanceGroupConsentGiven)
            .recsAllowed(isFunctionalGroupConsentGiven)
            .adAllowed(isTargetingGroupConsentGiven)
    }

    private fun registerAltetraIdentity() {
        // Each getter reads configuration when it is called rather than copying the values when
        // the provider is registered.
        AltetraSdk.getInstance().configuration.credentialsProvider = object : CredentialsProvider {
            override fun getUsername(): String = configuration.piano.altetra.username

            override fun getPersistentId(): String = configuration.piano.altetra.dmpPushPersistentId

            override fun getApiKey(): String = configuration.piano.altetra.apiKey
        }
    }

    private fun sendGoogleConsentUpdate() {
        // Only the second component of the returned pair is used.
        val (_, newGoogleStatus) = cmpRepository.getGoogleConsentModeData()
        // The map always holds all four consent types, each either GRANTED or DENIED, so
        // setConsent receives an explicit value for every type.
        val consentStatusMap =
            EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java).apply {
                put(ConsentType.ANALYTICS_STORAGE, newGoogleStatus.analyticsStorage.toGrantedStatus())
                put(ConsentType.AD_STORAGE, newGoogleStatus.adStorage.toGrantedStatus())
                put(ConsentType.AD_USER_DATA, newGoogleStatus.adUserData.toGrantedStatus())
                put(ConsentType.AD_PERSONALIZATION, newGoogleStatus.adPersonalization.toGrantedStatus())
            }

        val grantsBundle = Bundle()

        consentStatusMap[ConsentType.AD_STORAGE]?.let {
            when (it) {
                ConsentStatus.GRANTED -> grantsBundle.putString("ad_storage", "granted")
                ConsentStatus.DENIED -> grantsBundle.putString("ad_storage", "denied")
            }
        }

        consentStatusMap[ConsentType.ANALYTICS_STORAGE]?.let {
            when (it) {
                ConsentStatus.GRANTED -> grantsBundle.putString("analytics_storage", "granted")
                ConsentStatus.DENIED -> grantsBundle.putString("analytics_storage", "denied")
            }
        }

        consentStatusMap[ConsentType.AD_USER_DATA]?.let {
            when (it) {
                ConsentStatus.GRANTED -> grantsBundle.putString("ad_user_data", "granted")
                ConsentStatus.DENIED -> grantsBundle.putString("ad_user_data", "denied")
            }
        }

        consentStatusMap[ConsentType.AD_PERSONALIZATION]?.let {
            when (it) {
                ConsentStatus.GRANTED -> grantsBundle.putString("ad_personalization", "granted")
                ConsentStatus.DENIED -> grantsBundle.putString("ad_personalization", "denied")
            }
        }

        analytics.setConsent(consentStatusMap)
    }

    /**
     * Each consent flag is read once here, so every SDK below sees the same snapshot even if the
     * manager changes during the call.
     */
    operator fun invoke() {
        val isFunctionalGroupConsentGiven: Boolean = cmpRepository.isFunctionalConsentGiven()
        val isPerformanceGroupConsentGiven: Boolean = cmpRepository.isPerformanceConsentGiven()
        val isTargetingGroupConsentGiven: Boolean = cmpRepository.isTargetingConsentGiven()

        applyAltetraConsent(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)

        // Example: with performance consent and the flag false, the composer is started; if the
        // flag is already true, it is skipped. Without performance consent, it is not started here
        // at all.
        if (isPerformanceGroupConsentGiven && !appStateRepository.pianoC1xInitializedValue) {
            trackAppConsentEvent()
        }
        sendGoogleConsentUpdate()
        setAnalyticsPerformanceConsent(isPerformanceGroupConsentGiven)
        setCrashlyticsConsent(isPerformanceGroupConsentGiven)
        setTrackingOptOut(isPerformanceGroupConsentGiven)
        cmpTracker.trackConsent(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)
    }

    /**
     * Collection follows performance consent, but the clientId user property is set from the
     * device id in both cases.
     */
    fun setAnalyticsPerformanceConsent(isPerformanceGroupConsentGiven: Boolean) {
        analytics.setAnalyticsCollectionEnabled(isPerformanceGroupConsentGiven)

        analytics.setUserProperty("clientId", deviceIdProvider.getDeviceId())
    }

    fun setCrashlyticsConsent(isPerformanceGroupConsentGiven: Boolean) {
        // The value is never null here; the Boolean? type only decides which overload receives it.
        val collectionEnabled: Boolean? = isPerformanceGroupConsentGiven
        crashlytics.setCrashlyticsCollectionEnabled(collectionEnabled)
    }

    fun setTrackingOptOut(isPerformanceGroupConsentGiven: Boolean) {
        // Inverted, so opt-out mode is on exactly when performance consent is missing.
        ringPublishingTracking.setOptOutMode(!isPerformanceGroupConsentGiven)
    }

    companion object
}
