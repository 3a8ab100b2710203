package app.consent2

import android.content.Context
import android.os.Bundle
import buildinfo.Configuration
import consent5.ConsentCategoryTracker
import app.resources.DeviceIdProvider
import app.startup2.StartupFlags
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.e2_2
import com.google.android.gms.internal.measurement.x1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import com.ringpublishing.tracking.RingPublishingTracking
import consent2.CmpConsentManager
import dl0.h_2
import com.google.android.gms.tasks.TaskCompletionSource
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

    private fun applyAltetraConsent(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        registerAltetraIdentity()
        setAltetraConsentFlags(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)
    }

    /**
     * Anything other than GRANTED, including an unknown status, maps to DENIED.
     */
    private fun OTGCMConsentStatus.toGrantedStatus() =
        if (this == OTGCMConsentStatus.GRANTED) ConsentStatus.GRANTED else ConsentStatus.DENIED

    private fun trackAppConsentEvent() {
        with(configuration.piano) {
            // The Piano tracker is set up once per install, and only after performance consent has
            // been given.
            wk0.b_2.b(context, siteId, appId, endpoint.mapEndpoint())
        }

        // The flag stops later invoke() calls from repeating the setup.
        appStateRepository.pianoC1xInitialized = true
    }

    private fun Configuration.Piano.Endpoint.mapEndpoint(): io.piano.android.composer.Composer.Endpoint = when (this) {
        Configuration.Piano.Endpoint.PRODUCTION -> io.piano.android.composer.Composer.Endpoint.PRODUCTION
        Configuration.Piano.Endpoint.SANDBOX -> io.piano.android.composer.Composer.Endpoint.SANDBOX
    }

    private fun setAltetraConsentFlags(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        // Performance consent drives two separate Altetra flags, while functional and targeting
        // consent each drive one.
        io.piano.android.altetra.b_2.k.b()
            .d()
            .c()
            .b(true)
            .g(isPerformanceGroupConsentGiven)
            .i(isPerformanceGroupConsentGiven)
            .h(isFunctionalGroupConsentGiven)
            .a(isTargetingGroupConsentGiven)
    }

    private fun registerAltetraIdentity() {
        // The identity is registered again on every consent update, before the consent flags are
        // applied.
        io.piano.android.altetra.b_2.k.b().d().l(object : h_2 {
            override fun a(): String = configuration.piano.altetra.username

            override fun b(): String = configuration.piano.altetra.persistentId

            override fun getApiKey(): String = configuration.piano.altetra.apiKey
        })
    }

    private fun sendGoogleConsentUpdate() {
        // Only the second component of the returned pair, the new Google status, is used.
        val (_, newGoogleStatus) = cmpRepository.getGoogleConsentModeData()
        val consentStatusMap =
            EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java).apply {
                put(ConsentType.ANALYTICS_STORAGE, newGoogleStatus.analyticsStorage.toGrantedStatus())
                put(ConsentType.AD_STORAGE, newGoogleStatus.adStorage.toGrantedStatus())
                put(ConsentType.AD_USER_DATA, newGoogleStatus.adUserData.toGrantedStatus())
                put(ConsentType.AD_PERSONALIZATION, newGoogleStatus.adPersonalization.toGrantedStatus())
            }

        val grantsBundle = Bundle()

        // Every consent type was put into the map just above, so each lookup finds a value and
        // each bundle key is always written.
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

        // Sends all four Google consent mode keys to Firebase Analytics in a single update.
        analytics.a.f(e2_2(analytics.a, grantsBundle))
    }

    operator fun invoke() {
        // The three category flags are read once, so every SDK below gets the same snapshot even
        // if consent changes during the call.
        val isFunctionalGroupConsentGiven: Boolean = cmpRepository.isFunctionalConsentGiven()
        val isPerformanceGroupConsentGiven: Boolean = cmpRepository.isPerformanceConsentGiven()
        val isTargetingGroupConsentGiven: Boolean = cmpRepository.isTargetingConsentGiven()

        applyAltetraConsent(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)

        // The Piano setup runs once, on the first call that has performance consent, and is not
        // undone if consent is later withdrawn.
        if (isPerformanceGroupConsentGiven && !appStateRepository.pianoC1xInitialized) {
            trackAppConsentEvent()
        }
        sendGoogleConsentUpdate()
        // Performance consent alone controls analytics collection, Crashlytics and the Ring
        // Publishing opt-out.
        setAnalyticsPerformanceConsent(isPerformanceGroupConsentGiven)
        setCrashlyticsConsent(isPerformanceGroupConsentGiven)
        setTrackingOptOut(isPerformanceGroupConsentGiven)
        cmpTracker.trackConsent(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)
    }

    fun setAnalyticsPerformanceConsent(isPerformanceGroupConsentGiven: Boolean) {
        analytics.a.f(c2_2(analytics.a, isPerformanceGroupConsentGiven))

        // The device ID is written as the "clientId" user property every time, whatever consent
        // value was passed.
        analytics.a.f(x1_2(analytics.a, null, "clientId", deviceIdProvider.getDeviceId(), false))
    }

    fun setCrashlyticsConsent(isPerformanceGroupConsentGiven: Boolean) {
        // Wrapped as a nullable value so the null branches below stay reachable in form, although
        // a Boolean argument is never null here.
        val collectionEnabled: Boolean? = isPerformanceGroupConsentGiven
        val dataCollection = crashlytics.a.b
        synchronized(dataCollection) {
            if (collectionEnabled != null) {
                // An explicit value replaces any earlier default.
                dataCollection.f = false
            }
            // Without an explicit value the setting falls back to the app's default
            val resolvedEnabled = if (collectionEnabled != null) {
                collectionEnabled
            } else {
                val firebaseApp = dataCollection.b
                firebaseApp.a()
                dataCollection.a(firebaseApp.a)
            }
            dataCollection.g = resolvedEnabled
            // The choice is stored under "firebase_crashlytics_collection_enabled" so it survives
            // restarts, and a null value clears the stored key.
            val editor = dataCollection.a.edit()
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            synchronized(dataCollection.c) {
                // The enabled state is flipped at most once per change, using the flag to avoid
                // repeated transitions.
                if (dataCollection.b()) {
                    if (!dataCollection.e) {
                        dataCollection.d.d(null)
                        dataCollection.e = true
                    }
                } else if (dataCollection.e) {
                    dataCollection.d = TaskCompletionSource()
                    dataCollection.e = false
                }
            }
        }
    }

    fun setTrackingOptOut(isPerformanceGroupConsentGiven: Boolean) {
        // The opt-out is the inverse of consent, so tracking is opted out when performance consent
        // is missing.
        ringPublishingTracking.setOptOutMode(!isPerformanceGroupConsentGiven)
    }

    companion object
}
