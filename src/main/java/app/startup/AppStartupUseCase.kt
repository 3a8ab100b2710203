/*
 * Chains the startup steps into one Completable: version status, consent, two ad SDKs, analytics
 * and push. Each step starts only after the previous one completes. Flags in StartupFlags guard
 * both ad steps, so an SDK already marked initialized is skipped, and a failure resets its flag so
 * a later run retries. Errors from every step except consent are swallowed.
 */
package app.startup

import androidx.annotation.VisibleForTesting
import app.ads3.AdsConfiguration
import buildinfo.Configuration
import app.consent2.CmpInitializer
import app.pushsync.PushInitializer
import app.startup2.StartupFlags
import analytics.startup.AnalyticsStartupCoordinator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import migration.MigrationStatusResolver
import sdk.init.SdkConfigurator
import user.UserRepository

class AppStartupUseCase(
    private val adsInitializer: SdkConfigurator,
    private val appStateRepository: StartupFlags,
    private val appVersionStatusRepository: MigrationStatusResolver,
    private val computationScheduler: Scheduler,
    private val configuration: Configuration,
    private val initializeCmpUseCase: CmpInitializer,
    private val initializeTrackingUseCase: AnalyticsStartupCoordinator,
    private val pushNotificationInitializer: PushInitializer,
    private val userRepository: UserRepository,
) {
    private fun readAdsFlag(): Boolean {
        return appStateRepository.apgInitializedValue
    }

    /**
     * Reads the adSdkInitialized flag, which guards the lorronoAd step.
     */
    private fun readLorronoFlag(): Boolean {
        return appStateRepository.adSdkInitializedValue
    }

    private fun markApgInitialized() {
        appStateRepository.setApgInitialized(true)
    }

    private fun markAdsInitialized() {
        appStateRepository.setAdSdkInitialized(true)
    }

    fun initializeAppVersionStatus(): Completable {
        // fromCallable defers refreshStatus until subscription and turns an exception into an
        // error; its return value is discarded.
        return Completable.fromCallable {
            appVersionStatusRepository.refreshStatus()
        }
    }

    private fun initializeApg(): Completable {
        // The flag is read at subscription, not when initializeApg is called.
        return Single.fromCallable { readAdsFlag() }
            .flatMapCompletable { isApgInitialized ->
                if (isApgInitialized) {
                    Completable.complete()
                } else {
                    initializeAds(configuration = configuration.ads.apg)
                }
            }
    }

    private fun initializeLorronoAdSdk(): Completable =
        Single.fromCallable { readLorronoFlag() }
            .flatMapCompletable { isLorronoAdSdkInitialized ->
                if (isLorronoAdSdkInitialized) {
                    Completable.complete()
                } else {
                    // Email is null when there is no user or the user has no email.
                    initializeLorronoSdkForUser(
                        configuration = configuration.ads.lorronoAd,
                        userRepository.user?.email
                    )
                }
            }

    @VisibleForTesting
    fun initializeAds(configuration: AdsConfiguration.Apg): Completable {
        // The error still reaches the caller after the flag is set to false.
        return adsInitializer.initSdkAsync(configuration)
            .doOnComplete { markApgInitialized() }
            .doOnError { appStateRepository.setApgInitialized(false) }
    }

    @VisibleForTesting
    fun initializeLorronoSdkForUser(configuration: AdsConfiguration.LorronoAd, userEmail: String?): Completable =
        adsInitializer.applyTrackingAsync(configuration, userEmail)
            .doOnComplete { markAdsInitialized() }
            .doOnError { appStateRepository.setAdSdkInitialized(false) }

    fun initializeAll(): Completable {
        // A CMP failure is not swallowed: it ends the chain and skips ads, analytics and push.
        return initializeAppVersionStatus()
            .onErrorComplete()
            .andThen(initializeCmpUseCase.initialize())
            .andThen(initializeApg().onErrorComplete())
            .andThen(initializeLorronoAdSdk().onErrorComplete())
            .andThen(initializeTrackingUseCase.initializeAnalytics().onErrorComplete())
            .andThen(pushNotificationInitializer.initialize().onErrorComplete())
            .subscribeOn(computationScheduler)
    }
}
