/*
 * Runs a subscription change through the billing client and reports each outcome as an Action on
 * one stream for a screen to act on. changeSubscription connects, checks support and loads
 * available subscriptions with current purchases, then builds upgrade params from the first
 * purchase token and emits LaunchBillingFlowAction. The lazily built purchase listener passes a
 * finished purchase to handlePurchase, which runs two synchronizations in order between
 * PurchaseCompleted and Idle. All Rx work is held in one CompositeDisposable; clear() disposes it
 * and, if the client was ever created, ends the connection and detaches the listener.
 */
package app.subscription2

import app.billing2.BillingParamsBuilder
import billing.subscription.SubscriptionManager as SubscriptionRepository
import app.subscription.SyncGoogleSubscriptionsUseCase as SyncSubscriptionUseCase
import app.subscription.SynchronizePurchasedSubscriptionUseCase
import billing2.BillingManager
import billing2.PurchaseListener
import ch.blick.news.fr.R
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject
import kotlin.Lazy
import kotlin.Pair
import kotlin.collections.firstOrNull
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek

class ChangeSubscriptionCoordinator(
    private val googleBillingFlowParamsProvider: BillingParamsBuilder,
    private val googleSubscriptionRepository: SubscriptionRepository,
    private val synchronizePurchasedSubscriptionUseCase: SynchronizePurchasedSubscriptionUseCase,
    private val updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase: SyncSubscriptionUseCase
) {
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * A PublishSubject keeps no history, so an action emitted while nothing observes
     * observeActions is lost, a LaunchBillingFlowAction included.
     */
    private val actionsSubject: Subject<Action> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    // Created on first use.
    private val billingClient: Lazy<BillingManager> =
        org.koin.java.KoinJavaComponent.inject(BillingManager::class.java)
    /**
     * Lazy, so one listener instance is built and then reused each time changeSubscription
     * attaches it to the client.
     */
    private val purchaseListener = lazy { createPurchaseListener() }

    /**
     * Errors and cancellation are only logged, so no Action is emitted for them.
     */
    private fun createPurchaseListener() = object : PurchaseListener {
        override fun onError(responseCode: Int?) {
            timber.log.Timber.d("An error happened during the purchase")
        }

        override fun onPurchase(purchase: Purchase) {
            handlePurchase(purchase)
        }

        override fun onCancel() {
            timber.log.Timber.d("Purchase process was canceled")
        }
    }

    private fun getGoogleBillingClient(): BillingManager =
        billingClient.value

    private fun getPurchaseListener(): PurchaseListener = purchaseListener.value

    /**
     * The three steps run in order and stop at the first failure; missing Play Services or
     * unsupported subscriptions become Retry, any other error a general message. The observer goes
     * into disposables so clear() cancels a call still in flight.
     */
    fun changeSubscription(subscriptionId: String) {
        val purchases = getGoogleBillingClient().startBillingConnection()
            .andThen(getGoogleBillingClient().ensureSubscriptionSupported())
            .andThen(googleSubscriptionRepository.updateSubscriptions(getGoogleBillingClient()))
        val observer = ConsumerSingleObserver<Pair<SubscriptionRepository.AvailableSubscriptions, List<Purchase>>>(
            { googleSubscriptions -> changeSubscription(googleSubscriptions, subscriptionId) },
            { throwable ->
                if (throwable is BillingManager.PlayServicesUnavailableException ||
                    throwable is BillingManager.SubscriptionNotSupportedException
                ) {
                    emitRetry()
                } else {
                    timber.log.Timber.e(throwable)
                    showMessage(R.string.change_subscription_error_general)
                }
            }
        )
        purchases.subscribe(observer)
        disposables.add(observer)
    }

    fun observeActions(): Observable<Action> {
        // hide() hands out a plain Observable, so callers cannot cast it back and emit actions
        // themselves.
        return actionsSubject.hide()
    }

    fun getCurrentSubscription(): SubscriptionRepository.AvailableSubscriptions? =
        googleSubscriptionRepository.getAvailableSubscriptions()

    /**
     * Returned unsubscribed and never added to disposables, so the caller owns the subscription
     * and clear() does not cancel it.
     */
    fun fetchAvailableSubscriptions(): Single<SubscriptionRepository.AvailableSubscriptions> =
        getGoogleBillingClient().startBillingConnection()
            .andThen(googleSubscriptionRepository.updateAvailableSubscriptions(getGoogleBillingClient()))

    private fun changeSubscription(
        googleSubscriptions: Pair<SubscriptionRepository.AvailableSubscriptions, List<Purchase>>,
        subscriptionId: String,
    ) {
        // The listener is attached before the flow is offered, so a purchase made in it reaches
        // handlePurchase.
        getGoogleBillingClient().setListener(getPurchaseListener())
        val (availableSubscriptions, purchases) = googleSubscriptions
        // Only the first purchase counts; with an empty list the token is null and the
        // missing-token message is shown.
        val purchase = purchases.firstOrNull()
        val purchaseToken = purchase?.purchaseToken
        if (purchaseToken == null) {
            timber.log.Timber.d("Can not start change subscription billing flow because current token is NULL")
            showMessage(R.string.change_subscription_error_purchase_token_is_missing)
            return
        }

        val billingFlowParams: com.android.billingclient.api.BillingFlowParams? = googleBillingFlowParamsProvider
            .buildUpgradeParams(availableSubscriptions, purchaseToken, subscriptionId)

        if (billingFlowParams == null) {
            timber.log.Timber.e("Can not start change subscription billing flow because params NULL")
            showMessage(R.string.change_subscription_error_billing_params_are_missing)
            return
        }

        // Nothing is launched here; the params and the client travel in the action to whichever
        // observer launches the flow.
        val launchBillingFlowAction = LaunchBillingFlowAction(billingFlowParams, getGoogleBillingClient())
        actionsSubject.onNext(launchBillingFlowAction)
    }

    /**
     * The subscription sync starts only after the purchase synchronization completes; a failure in
     * either is logged and skips what follows. Public, so it can run without going through the
     * listener.
     */
    fun handlePurchase(purchase: Purchase) {
        val synchronization = synchronizePurchasedSubscriptionUseCase.synchronizePurchasedSubscription(
            getGoogleBillingClient(), null, null, null, purchase, false
        ).andThen(updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase.syncSubscriptions(getGoogleBillingClient(), false))
        val observer = CallbackCompletableObserver({ throwable -> timber.log.Timber.e(throwable) }, {})
        // Emits PurchaseCompleted on subscription and Idle once the synchronization has finished.
        CompletableDoFinally(synchronization.doOnSubscribe { emitPurchaseDone() }, { emitIdle() }).subscribe(observer)
        // Disposing through clear() also runs the finally step, so Idle is emitted even when
        // synchronization is cut short.
        disposables.add(observer)
    }

    private fun emitIdle() {
        actionsSubject.onNext(Idle)
    }

    fun emitRetry() {
        actionsSubject.onNext(Retry)
    }

    fun emitPurchaseDone() {
        actionsSubject.onNext(PurchaseCompleted)
    }

    fun showMessage(messageResId: Int) {
        actionsSubject.onNext(ShowMessageAction(messageResId))
    }

    /**
     * clear() rather than dispose() keeps the composite usable, so a later changeSubscription
     * still works. The isInitialized check avoids creating the client only to close it.
     */
    fun clear() {
        disposables.clear()
        if (billingClient.isInitialized()) {
            getGoogleBillingClient().endConnection()
            getGoogleBillingClient().setListener(null)
        }
    }

    interface Action
    object Idle : Action
    object Retry : Action
    object PurchaseCompleted : Action
    /**
     * Holds the string resource id of the message to show.
     */
    data class ShowMessageAction(val messageResId: Int) : Action
    data class LaunchBillingFlowAction(
        val billingFlowParams: com.android.billingclient.api.BillingFlowParams,
        val googleBillingClient: BillingManager
    ) : Action
}
