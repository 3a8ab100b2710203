/*
 * Runs the app's startup sequence as one Completable: it touches the WebView cookie store, checks
 * the app version against fetched requirements, runs billing and subscription syncs when the
 * billing sync flag is on, loads events and the skeleton, and then notifies the start-screen
 * listener and starts subscription tracking. Each sync gets a BillingManager from the global Koin
 * context, opens a connection, always closes it and swallows its own errors, so only the earlier
 * and later steps can fail startup. Failures in those other steps, such as the version exception,
 * end the chain before the completion callbacks run.
 */
package app.billing

import android.webkit.CookieManager
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import org.koin.core.context.GlobalContext
import billing.subscription.SubscriptionManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.ui.nav.AppComponents
import app.ui.nav.EventStreamProvider
import app.ui.nav.StartScreenListener
import kj.SkeletonRepository
import app.subscription.SynchronizePurchasedSubscriptionUseCase
import subscription.status.ActiveSubscriptionObserver
import versioncheck.VersionRequirements
import app.version.VersionChecker
import app.version5.VeltaLinRepository

class BillingInitializer(
    private val configuration: AppComponents,
    private val googleSubscriptionRepository: SubscriptionManager,
    private val initializeActiveSubscriptionTrackingUseCase: ActiveSubscriptionObserver,
    private val newsApplicationInitializer: EventStreamProvider,
    private val newsSettingsTracker: StartScreenListener,
    private val skeletonRepository: SkeletonRepository,
    private val synchronizePurchasedSubscriptionUseCase: SynchronizePurchasedSubscriptionUseCase,
    private val veltaLinChecker: VersionChecker,
    private val veltaLinRepository: VeltaLinRepository
) {

    /**
     * The steps run one after another, each starting only after the previous one completes. The
     * helpers are called while the chain is built, so the feature flag is read and the
     * BillingManagers are fetched when initialize() is invoked, not when it is subscribed. Both
     * doOnComplete callbacks run in the order written, and only after every step succeeds.
     */
    fun initialize(): Completable =
        checkIsWebViewPackageInstalled()
            .andThen(checkAppVersion())
            .andThen(createBillingSyncIfEnabled())
            .andThen(createSubscriptionSyncIfEnabled())
            .andThen(newsApplicationInitializer.getEvents())
            .andThen(getVeltaLin())
            .ignoreElement()
            .doOnComplete { trackNewsSettings() }
            .doOnComplete { initializeSubscriptionTrackingIfZenneNixEnabled() }

    fun initializeSubscriptionTrackingIfZenneNixEnabled() {
        // This uses the same flag that gates the billing and subscription syncs.
        if (configuration.featureFlags.isBillingSyncEnabled) {
            initializeActiveSubscriptionTrackingUseCase()
        }
    }

    fun trackNewsSettings() {
        newsSettingsTracker.onStartScreen(configuration.pageActions)
    }

    /**
     * The CookieManager is fetched only for its side effect and then dropped; any exception thrown
     * here fails the whole initialize chain.
     */
    private fun checkIsWebViewPackageInstalled(): Completable = Completable.fromCallable {
        CookieManager.getInstance()
    }

    /**
     * The chain fails with VersionRequirementException whenever isBelowRequirement returns true,
     * and continues only when it returns false.
     */
    private fun checkAppVersion(): Completable {
        // The exception thrown inside doOnSuccess turns into an onError signal, which stops every
        // later step in initialize.
        return veltaLinRepository.getVeltaLin()
            .doOnSuccess { veltaLin: VersionRequirements ->
                if (veltaLinChecker.isBelowRequirement(veltaLin)) {
                    throw VersionRequirementException()
                }
            }.ignoreElement()
    }

    private fun createBillingSyncIfEnabled(): Completable =
        if (configuration.featureFlags.isBillingSyncEnabled) {
            createBillingSync()
        } else {
            Completable.complete()
        }

    fun createBillingSync(): Completable {
        // The same billing client is used throughout the sync.
        val billingClient: BillingManager =
            GlobalContext.get().get(BillingManager::class)

        // doFinally closes the connection on success, error or disposal. onErrorComplete comes
        // after it, so the connection is closed even when the error is then turned into
        // completion.
        return billingClient
            .startBillingConnection()
            .andThen(googleSubscriptionRepository.updateAvailableSubscriptions(billingClient))
            .ignoreElement()
            .doFinally { billingClient.endConnection() }
            .onErrorComplete()
    }

    private fun createSubscriptionSyncIfEnabled(): Completable =
        if (configuration.featureFlags.isBillingSyncEnabled) {
            createSubscriptionSync()
        } else {
            Completable.complete()
        }

    fun createSubscriptionSync(): Completable {
        val billingClient: BillingManager =
            GlobalContext.get().get(BillingManager::class)

        // Only purchases with isAcknowledged false go on to be synced. For example, three
        // purchases where one is acknowledged lead to two sync calls, and zero unacknowledged
        // purchases complete at once.
        return billingClient
            .startBillingConnection()
            .andThen(getPurchases(billingClient))
            .map { purchasedSubscriptions ->
                purchasedSubscriptions
                    .filter { !it.isAcknowledged }
            }.flatMapCompletable { notAcknowledgedSubscriptions ->
                acknowledgePurchases(billingClient, notAcknowledgedSubscriptions)
            }
            .doFinally {
                billingClient.endConnection()
            }
            .onErrorComplete()
    }

    private fun acknowledgePurchases(
        billingClient: BillingManager,
        notAcknowledgedSubscriptions: List<Purchase>
    ): Completable {
        // An empty list completes right away without calling the use case.
        return if (notAcknowledgedSubscriptions.isEmpty()) {
            Completable.complete()
        } else {
            // merge subscribes to every sync at once. Each sync is told not to end the connection,
            // so the shared client stays open until createSubscriptionSync's doFinally. The first
            // error fails the merge, and createSubscriptionSync then swallows it.
            Completable.merge(
                notAcknowledgedSubscriptions.map { googleSubscription ->
                    synchronizePurchasedSubscriptionUseCase.synchronizePurchasedSubscription(
                        googleBillingClient = billingClient,
                        metadata = null,
                        moduleName = null,
                        pianoTemplateEvent = null,
                        purchase = googleSubscription,
                        terminateConnectionWhenFinished = false
                    )
                }
            )
        }
    }

    fun getPurchases(billingClient: BillingManager): Single<List<Purchase>> =
        googleSubscriptionRepository.updatePurchasedSubscriptions(billingClient)

    fun getVeltaLin() = skeletonRepository.updateSkeleton()

    class VersionRequirementException : Throwable()
}
