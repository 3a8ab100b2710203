/*
 * Turns Piano template events and Google Play billing results into a single stream of UI actions
 * for the subscription checkout. Incoming event streams are filtered into login, purchase, restore
 * and template-display paths. Each path ends by pushing an Action into a shared PublishSubject,
 * which callers read through actions. The billing flow sets a purchase listener, connects to
 * billing, checks support and existing purchases, then builds the purchase parameters. Purchase
 * and restore work is tracked in a shared CompositeDisposable that onCleared empties, and metadata
 * must be assigned before any path that reads it.
 */
package subscription2

import subscription.SubscriptionRepository
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import app.ui.nav.AppComponents
import app.ui.nav.UserSession
import billing2.BillingManager
import billing2.PurchaseListener
import com.android.billingclient.api.BillingFlowParams
import app.billing2.BillingParamsBuilder
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import app.piano.inline.DalraNixTemplateEvent
import com.android.billingclient.api.Purchase
import io.piano.android.composer.model.events.ShowTemplate
import piano.PianoTemplateEvent
import pianoevents.isPlusOfferTemplate
import pianoevents.isRegwallTemplate
import billing.subscription.SubscriptionManager
import app.checkout.CheckoutTracker
import app.subscription.RestoreSubscriptionsUseCase
import app.subscription.SyncGoogleSubscriptionsUseCase
import app.subscription.SynchronizePurchasedSubscriptionUseCase

class SubscriptionCoordinator(
    private val computationScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val configuration: AppComponents,
    private val subscriptionTracker: CheckoutTracker,
    private val updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase: SyncGoogleSubscriptionsUseCase
) {
    /**
     * Every output of the coordinator is one of these types, so a consumer of actions can handle
     * them exhaustively with a when over the sealed interface.
     */
    sealed interface Action
    data class ShowDalraNixAction(val showTemplateEvent: io.piano.android.composer.model.Event<ShowTemplate>) : Action
    data class LaunchBillingFlowAction(
        val billingFlowParams: BillingFlowParams,
        val googleBillingClient: BillingManager
    ) : Action
    data class ShowMessageAction(@param:StringRes val messageResId: Int) : Action
    object ShowRegwallAction : Action
    object ReloadSubscriptionsAction : Action
    object BillingUnavailableAction : Action
    object BillingStartedAction : Action
    object TermIdMissingAction : Action
    object ShowPianoExpeAction : Action
    data class GoToLoginFromDalraNixAction(
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent
    ) : Action

    /**
     * A PublishSubject replays nothing, so an action emitted before a consumer subscribes to
     * actions is lost for that consumer.
     */
    private val actionSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Action>()
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Read by hasUserSubscription and by every tracking and sync call, so it must be assigned
     * (observeMetadata does this) before those run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metadata: Metadata

    /**
     * Held as an explicit Lazy rather than by delegation so onCleared can ask isInitialized and
     * avoid creating the billing manager only to close it.
     */
    private val googleBillingClientLazy: Lazy<BillingManager> = org.koin.java.KoinJavaComponent.inject(BillingManager::class.java)
    private val googleBillingClient: BillingManager
        get() = googleBillingClientLazy.value
    private val billingParamsFactory: BillingParamsBuilder by org.koin.java.KoinJavaComponent.inject(BillingParamsBuilder::class.java)
    private val pianoRepository: SubscriptionManager by org.koin.java.KoinJavaComponent.inject(SubscriptionManager::class.java)

    private val restorePurchasesUseCase: RestoreSubscriptionsUseCase by org.koin.java.KoinJavaComponent.inject(RestoreSubscriptionsUseCase::class.java)

    private val userSubscriptionRepository: SubscriptionRepository by org.koin.java.KoinJavaComponent.inject(SubscriptionRepository::class.java)
    private val purchaseUseCase: SynchronizePurchasedSubscriptionUseCase by org.koin.java.KoinJavaComponent.inject(SynchronizePurchasedSubscriptionUseCase::class.java)
    private val pianoExperienceRepository: UserSession by org.koin.java.KoinJavaComponent.inject(UserSession::class.java)

    /**
     * hide() hands out a plain Observable, so callers can subscribe but cannot cast it back and
     * push actions themselves.
     */
    val actions: io.reactivex.rxjava3.core.Observable<Action>
        get() = actionSubject.hide()

    val availableSubscriptions
        get() = pianoRepository.getAvailableSubscriptions()

    /**
     * Comparing with == true means only an explicit true counts, so a user whose metadata lacks
     * the Plus flag is treated as not having it.
     */
    private fun hasUserSubscription(): Boolean = metadata.isPlus == true

    private fun isUserSubscribed(): Boolean = userSubscriptionRepository.hasActiveSubscription()

    /**
     * The caller owns the returned composite and must dispose it; it is separate from the
     * coordinator's own disposables, so onCleared does not stop these subscriptions.
     */
    fun subscribeToDalraNix(events: io.reactivex.rxjava3.core.Observable<DalraNixTemplateEvent>): io.reactivex.rxjava3.disposables.Disposable {
        val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

        // Purchase while logged out: go to login first
        val loginSubscription = events.filter {
            // The purchase path is split by login state: a logged-out user is sent to login, and a
            // logged-in user goes straight to startBillingFlow. isLoggedIn is read per event, so
            // the state is judged at the moment each event arrives.
            it.pianoTemplateEvent.eventName == "purchase"
        }.filter {
            !pianoExperienceRepository.isLoggedIn
        }.subscribe({
            goToLoginFromDalraNix(it)
        }, {
            timber.log.Timber.e(it)
        })
        disposables.add(loginSubscription)

        // Purchase while logged in: start the billing flow
        val purchaseSubscription = events.filter {
            it.pianoTemplateEvent.eventName == "purchase"
        }.filter {
            pianoExperienceRepository.isLoggedIn
        }.subscribe({
            startBillingFlow(it.moduleName, it.pianoTemplateEvent)
        }, {
            timber.log.Timber.e(it)
        })
        disposables.add(purchaseSubscription)

        // Restore runs regardless of login state.
        val restoreSubscription = events.filter {
            it.pianoTemplateEvent.eventName == "restore"
        }.subscribe({
            restorePurchases()
        }, {
            timber.log.Timber.e(it)
        })
        disposables.add(restoreSubscription)

        return disposables
    }

    /**
     * firstElement takes the first true value and then completes, so ShowRegwallAction is emitted
     * at most once per subscription, and false values never trigger it.
     */
    @VisibleForTesting
    fun observeUserSubscription(events: io.reactivex.rxjava3.core.Observable<Boolean>): io.reactivex.rxjava3.disposables.Disposable {
        // React only to the first time the user has a subscription
        return events.filter { hasUserSubscription ->
            hasUserSubscription
        }.firstElement().subscribe({
            emitLoginRequired()
        }, {
            timber.log.Timber.e(it)
        })
    }

    /**
     * Stores the metadata for later calls, then subscribes to the repository only when the
     * metadata marks the user as Plus; otherwise the returned composite is empty but still safe
     * for the caller to dispose.
     */
    fun observeMetadata(metadata: Metadata): io.reactivex.rxjava3.disposables.Disposable {
        val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        this.metadata = metadata
        if (hasUserSubscription()) {
            disposables.add(observeUserSubscription(userSubscriptionRepository.hasUserSubscription()))
        }
        return disposables
    }

    /**
     * The cast to Event<ShowTemplate> follows an is-check on eventData, which is why the unchecked
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    fun subscribeToPianoExperience(events: io.reactivex.rxjava3.core.Observable<io.piano.android.composer.model.Event<io.piano.android.composer.model.events.EventType>>): io.reactivex.rxjava3.disposables.Disposable {
        val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        // observeOn moves filtering and the emitted actions onto the computation scheduler, so
        // consumers of actions receive these on that scheduler's thread.
        val inlineTemplates = events.observeOn(computationScheduler).filter {
            it.eventData is ShowTemplate
        }.map {
            it as io.piano.android.composer.model.Event<ShowTemplate>
        }.filter {
            // Filter only Inline experiences
            it.eventData.displayMode == io.piano.android.composer.model.DisplayMode.INLINE
        }

        // The offer template is shown only when shouldShowDalraNix holds, while the regwall path
        // below has no such gate. Both emit ShowPianoExpeAction before ShowDalraNixAction, in that
        // order.
        val offerSubscription = inlineTemplates.filter {
            it.isPlusOfferTemplate()
        }.filter {
            shouldShowDalraNix()
        }.subscribe({ showTemplateEvent ->
            emitShowPianoTemplateAction()
            emitShowTemplate(showTemplateEvent)
        }, {
            timber.log.Timber.e(it)
        })
        disposables.add(offerSubscription)

        val regwallSubscription = inlineTemplates.filter {
            it.isRegwallTemplate()
        }.subscribe({ showTemplateEvent ->
            emitShowPianoTemplateAction()
            emitShowTemplate(showTemplateEvent)
        }, {
            timber.log.Timber.e(it)
        })
        disposables.add(regwallSubscription)

        return disposables
    }

    fun trackPianoTemplate(
        moduleName: String?, pianoTemplateEvent: PianoTemplateEvent
    ) {
        subscriptionTracker.trackStartCheckout(metadata, moduleName, pianoTemplateEvent)
    }

    /**
     * Pairs the built parameters with the billing client so the consumer of the action has both to
     * start the purchase.
     */
    fun launchBillingFlow(billingFlowParams: BillingFlowParams) {
        actionSubject.onNext(
            LaunchBillingFlowAction(
                billingFlowParams, googleBillingClient
            )
        )
    }

    /**
     * andThen subscribes to the update only after the connection Completable completes, so a
     * failed connection skips the query and surfaces as the Single's error.
     */
    fun queryAvailableSubscriptions(): io.reactivex.rxjava3.core.Single<SubscriptionManager.AvailableSubscriptions> {
        return googleBillingClient.startBillingConnection().andThen(pianoRepository.updateAvailableSubscriptions(googleBillingClient))
    }

    fun onPurchaseCancelled(
        moduleName: String?, pianoTemplateEvent: PianoTemplateEvent?
    ) {
        // Tracking needs the template event, so a cancel without one is ignored silently.
        pianoTemplateEvent?.let { subscriptionTracker.trackCheckoutClose(metadata, moduleName, it) }
    }

    fun onPurchaseError(
        moduleName: String?, pianoTemplateEvent: PianoTemplateEvent?, responseCode: Int?
    ) {
        pianoTemplateEvent?.let {
            subscriptionTracker.trackCheckoutError(
                responseCode, metadata, moduleName, it
            )
        }
        timber.log.Timber.e("Billing: onPurchasesUpdated error")
    }

    fun onPurchasesUpdated(
        moduleName: String?, pianoTemplateEvent: PianoTemplateEvent?, purchase: Purchase
    ) {
        // BillingStartedAction is emitted before synchronization starts, so the UI can show
        // progress until ReloadSubscriptionsAction arrives.
        emitPurchaseStart()
        val synchronization = purchaseUseCase.synchronizePurchasedSubscription(
            googleBillingClient,
            metadata,
            moduleName,
            pianoTemplateEvent,
            purchase,
            false
        ).andThen(
            updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase.syncSubscriptions(googleBillingClient, false)
        )
        val observer = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver({
            timber.log.Timber.e(it)
        }, {
            timber.log.Timber.d("Subscription synchronized successfully")
        })
        // The doFinally wrapper emits ReloadSubscriptionsAction whether synchronization completes,
        // fails or is disposed. The observer is added to disposables so onCleared can cancel the
        // work.
        io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally(synchronization) { emitSyncAction() }.subscribe(observer)
        disposables.add(observer)
        // Purchase success is tracked immediately, without waiting for synchronization to finish.
        pianoTemplateEvent?.let { subscriptionTracker.trackPurchaseSuccess(metadata, moduleName, it) }
    }

    fun handlePianoLoginSuccess(
        moduleName: String?, pianoTemplateEvent: PianoTemplateEvent
    ) {
        timber.log.Timber.d("Login from piano inline SUCCESS")
        if (moduleName.isNullOrBlank()) {
            timber.log.Timber.e("Unable to handle piano login success because moduleName is null or blank")
            return
        }
        // Only these two exact module names are handled; any other non-blank name is ignored
        // without a log.
        if (moduleName == "plusOfferTemplate") {
            handlePlusOffer(moduleName, pianoTemplateEvent)
        } else if (moduleName == "regwallTemplate") {
            handleRegwall()
        }
    }

    fun queryPurchasedSubscriptions(): io.reactivex.rxjava3.core.Single<List<Purchase>> {
        return googleBillingClient.startBillingConnection().andThen(
            pianoRepository.updatePurchasedSubscriptions(googleBillingClient)
        )
    }

    fun handlePlusOffer(moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        // Nothing happens when the feature flag is off or the user already has an active
        // subscription. For example, flag on, no active subscription and termId "abc" leads to
        // startBillingFlow, while a blank termId emits TermIdMissingAction instead.
        if (configuration.featureFlags.isEnabled() && isUserSubscribed().not()) {
            val termId = pianoTemplateEvent.termId

            if (termId.isNullOrBlank()) {
                actionSubject.onNext(TermIdMissingAction)
            } else {
                startBillingFlow(moduleName, pianoTemplateEvent)
            }
        }
    }

    fun handleRegwall() {
        emitLoginRequired()
    }

    /**
     * Purchases from subscribeToDalraNix reach this method without the termId check in
     * handlePlusOffer, so createBillingParams repeats that check.
     */
    @VisibleForTesting
    fun startBillingFlow(moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        val listener = createBillingListener(
            moduleName, pianoTemplateEvent
        )
        // The listener is set before connecting so that purchase results are reported with this
        // flow's moduleName and template event; a later call replaces it.
        googleBillingClient.setListener(listener)
        // The order is connect, confirm subscription support, fail if a purchase already exists,
        // then fetch the offers. The first failing step skips the rest and goes to the error
        // branch below.
        val availableSubscriptionsQuery = googleBillingClient.startBillingConnection().andThen(
            googleBillingClient.ensureSubscriptionSupported()
        ).andThen(
            this.createPurchaseSyncSubscription()
        ).andThen(
            queryAvailableSubscriptions()
        )
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<SubscriptionManager.AvailableSubscriptions>({ availableSubscriptions ->
            val billingFlowParams = createBillingParams(availableSubscriptions, pianoTemplateEvent)
            // A null result means the termId was blank; the error message is shown and no checkout
            // is tracked.
            if (billingFlowParams != null) {
                trackPianoTemplate(moduleName, pianoTemplateEvent)
                launchBillingFlow(billingFlowParams)
            } else {
                timber.log.Timber.e("Can not start billing flow because billingFlowParams is null")
                emitMessage(
                    messageResId = R.string.subscription_coordinator_error_billing_flow_params_missing
                )
            }
        }, { throwable ->
            when (throwable) {
                is BillingManager.PlayServicesUnavailableException,
                is BillingManager.SubscriptionNotSupportedException -> {
                    emitBillingError()
                }
                is NoPurchasedSubscriptionsException -> {
                    emitMessage(R.string.subscription_coordinator_error_subscription_already_purchased)
                }

                else -> {
                    timber.log.Timber.e(throwable)
                    emitMessage(R.string.subscription_coordinator_error_general_error)
                }
            }
        })
        availableSubscriptionsQuery.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Clearing the composite disposes pending purchase and restore work but keeps it usable for
     * later additions. The listener is dropped so no further callbacks reach this instance.
     */
    fun onCleared() {
        disposables.clear()
        if (googleBillingClientLazy.isInitialized()) {
            googleBillingClient.endConnection()
            googleBillingClient.setListener(null)
        }
    }

    fun emitShowPianoTemplateAction() {
        actionSubject.onNext(ShowPianoExpeAction)
    }

    @VisibleForTesting
    fun restorePurchases() {
        emitPurchaseStart()
        // metadata is passed to the restore use case, so it must be set before a restore event
        // arrives.
        val restoration = googleBillingClient.startBillingConnection().andThen(
            restorePurchasesUseCase.restoreSubscriptions(googleBillingClient, metadata, false)
        )
        // An empty restore and missing Play Services each produce a message or action for the
        // user; any other error is only logged, and the UI gets just the ReloadSubscriptionsAction
        // from doFinally.
        val observer = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver({ throwable ->
            when (throwable) {
                is RestoreSubscriptionsUseCase.NoSubscriptionsException -> emitMessage(R.string.subscription_coordinator_error_empty_subscriptions)
                is BillingManager.PlayServicesUnavailableException -> emitBillingError()
                else -> {
                    timber.log.Timber.e(throwable)
                }
            }
        }, {
            timber.log.Timber.d("Subscriptions restored successfully")
        })
        io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally(restoration) { emitSyncAction() }.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * All three conditions must hold. For example, Plus metadata, no active subscription and the
     * flag enabled gives true, while an active subscription alone makes it false.
     */
    fun shouldShowDalraNix() = !isUserSubscribed() && hasUserSubscription() && configuration.featureFlags.isEnabled()

    // Signals that the user already owns a subscription
    class NoPurchasedSubscriptionsException : Exception()

    fun createBillingParams(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions,
        pianoTemplateEvent: PianoTemplateEvent
    ): BillingFlowParams? {
        // A null or blank termId yields null rather than throwing, which the caller treats as a
        // missing-parameters message.
        val termId = pianoTemplateEvent.termId
        if (termId.isNullOrBlank()) {
            timber.log.Timber.e("Can not create billing params because termId is null")
            return null
        }
        return billingParamsFactory.buildPurchaseParams(availableSubscriptions, termId)
    }

    companion object

    private fun emitPurchaseStart() {
        actionSubject.onNext(BillingStartedAction)
    }

    // Completes only when no subscription has been purchased yet
    private fun createPurchaseSyncSubscription(): io.reactivex.rxjava3.core.Completable {
        // queryPurchasedSubscriptions opens its own billing connection, so this step works even
        // when called outside startBillingFlow.
        return queryPurchasedSubscriptions().flatMapCompletable { purchasedSubscriptions ->
            if (purchasedSubscriptions.isEmpty()) {
                io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE
            } else {
                io.reactivex.rxjava3.core.Completable.error(NoPurchasedSubscriptionsException())
            }
        }
    }

    /**
     * Each callback closes over the moduleName and template event of the flow that created it, so
     * tracking and synchronization are attributed to that flow.
     */
    private fun createBillingListener(
        moduleName: String?, pianoTemplateEvent: PianoTemplateEvent
    ): PurchaseListener = object : PurchaseListener {
        override fun onError(responseCode: Int?) {
            onPurchaseError(moduleName, pianoTemplateEvent, responseCode)
        }

        override fun onPurchase(purchase: Purchase) {
            onPurchasesUpdated(moduleName, pianoTemplateEvent, purchase)
        }

        override fun onCancel() {
            onPurchaseCancelled(moduleName, pianoTemplateEvent)
        }
    }

    /**
     * Wraps the raw Piano event unchanged, so the consumer receives the same template data that
     * passed the filters.
     */
    fun emitShowTemplate(showTemplateEvent: io.piano.android.composer.model.Event<ShowTemplate>) {
        actionSubject.onNext(ShowDalraNixAction(showTemplateEvent))
    }

    fun emitMessage(@StringRes messageResId: Int) {
        actionSubject.onNext(ShowMessageAction(messageResId))
    }

    fun emitBillingError() {
        actionSubject.onNext(BillingUnavailableAction)
    }

    fun emitLoginRequired() {
        actionSubject.onNext(ShowRegwallAction)
    }

    /**
     * Forwards the module name and template event so that, after login, handlePianoLoginSuccess
     * can be called with the same values to resume the offer or regwall.
     */
    private fun goToLoginFromDalraNix(dalraNixTemplateEvent: DalraNixTemplateEvent) {
        actionSubject.onNext(
            GoToLoginFromDalraNixAction(
                moduleName = dalraNixTemplateEvent.moduleName,
                pianoTemplateEvent = dalraNixTemplateEvent.pianoTemplateEvent
            )
        )
    }

    /**
     * Called only from doFinally, so it signals that purchase or restore work has ended, whether
     * it succeeded or not.
     */
    private fun emitSyncAction() {
        actionSubject.onNext(ReloadSubscriptionsAction)
    }
}
