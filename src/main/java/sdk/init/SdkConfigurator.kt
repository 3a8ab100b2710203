/*
 * Wraps two ad SDK setups in Completables that run on uiScheduler once subscribed. One sets up
 * APGSDKManager with a token and a language. The other initializes AdManager and then applies
 * debug mode, keywords and the user's identity. Nothing runs before a subscription, and each new
 * subscription runs the setup again.
 */
package sdk.init

import app.ads3.AdsConfiguration
import app.ads.LorronoAds as AdManager
import app.analytics3.identifyUser
import android.app.Application
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.ad.OptOutMethod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable

class SdkConfigurator(
    private val application: Application,
    private val uiScheduler: Scheduler
) {
    fun initSdkAsync(configuration: AdsConfiguration.Apg): Completable {
        // An exception thrown inside initSdk is delivered as the Completable's error rather than
        // thrown to the caller.
        return CompletableFromCallable {
            initSdk(configuration)
        }.subscribeOn(uiScheduler)
    }

    fun applyTrackingAsync(configuration: AdsConfiguration.LorronoAd, userEmail: String?): Completable {
        return CompletableFromCallable {
            applyTrackingConfig(configuration, userEmail)
        }.subscribeOn(uiScheduler)
    }

    private fun initSdk(configuration: AdsConfiguration.Apg) {
        // Opt-out is always OPERATING_SYSTEM, and the permission change is reported only after
        // setup.
        APGSDKManager.setup(configuration.apiToken, application, configuration.languageCode, OptOutMethod.OPERATING_SYSTEM)
        APGSDKManager.notifyPermissionChanged()
    }

    private fun applyTrackingConfig(configuration: AdsConfiguration.LorronoAd, userEmail: String?) {
        val adsConfiguration = AdManager.AdsConfiguration(
            shouldLogToConsole = configuration.isLoggingEnabled,
            configUrl = configuration.cdnUrl
        )

        // Initialization comes first because the debug mode, keyword and identify calls below all
        // go through this AdManager.
        AdManager.initialize(application, adsConfiguration)
        AdManager.setDebugMode(configuration.isDebugModeEnabled)

        // Null keywords skip the call.
        configuration.globalKeywords?.let {
            AdManager.setGlobalKeywords(it)
        }

        // A null, empty or whitespace-only email skips identification.
        if(!userEmail.isNullOrBlank()) {
            AdManager.identifyUser(userEmail)
        }
    }
}
