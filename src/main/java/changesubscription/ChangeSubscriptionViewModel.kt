/*
 * Drives a screen for switching between two subscription products. It loads the products offered
 * for sale and the user's active subscription, turns them into a two-card Layout, and passes
 * purchase clicks to ChangeSubscriptionCoordinator. Results reach the view through Rx streams: the
 * layout and the two loading flags replay their latest value to new subscribers, while one-off
 * actions (billing launch, messages, dismissal) go only to current subscribers. onViewCreated
 * starts the subscriptions, onViewDestroyed drops them, and onCleared also clears the coordinator.
 */
package changesubscription

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import billing2.BillingManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import ch.blick.news.fr.R
import changesubscription.ChangeSubscriptionFragment.Layout
import app.subscription2.ChangeSubscriptionCoordinator
import app.ui.nav.AppComponents
import app.ui.nav.PageNavigator
import timber.log.Timber
import app.extensions.addTo
import app.extensions.toCardItem
import app.format.DateFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Date
import app.config.Language
import subscriptionmodel.ActiveSubscription
import billing.subscription.SubscriptionManager.AvailableSubscriptions
import subscription.SubscriptionRepository
import app.resources.ResourceProvider
import subscription.getOfferToken
import subscription.getPrice
import subscription.matchesPianoConfiguration
import com.android.billingclient.api.BillingFlowParams

class ChangeSubscriptionViewModel(
    private val changeSubscriptionCoordinator: ChangeSubscriptionCoordinator,
    private val configuration: AppComponents,
    private val dateFormatter: DateFormatter,
    private val navigationController: PageNavigator,
    private val resourcesProvider: ResourceProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Publishes only to current subscribers, so an action emitted while no view is observing is
     * never delivered later.
     */
    private val actionSubject: PublishSubject<ChangeSubscriptionAction> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * Starts without a value, so observers see nothing until the first valid layout is built;
     * after that, a view that subscribes again gets the latest layout at once.
     */
    private val layoutSubject = BehaviorSubject.create<Layout>()
    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)
    private val isPaymentLoadingVisibleSubject = BehaviorSubject.createDefault(
        IS_PAYMENT_LOADING_VISIBLE_DEFAULT
    )

    /**
     * Delivery moves to uiScheduler, and hide() keeps callers from pushing values into the
     * subject.
     */
    fun getLayoutStream(): Observable<Layout> = layoutSubject.hide()
        .observeOn(uiScheduler)

    fun getActionStream(): Observable<ChangeSubscriptionAction> = actionSubject.hide()
        .observeOn(uiScheduler)

    fun refreshAvailableSubscriptions() {
        openUrl(configuration.resultHandler.getImageUrl())
    }

    /**
     * The monthly and yearly buttons map to the primary and secondary product IDs, and the
     * coordinator replies through observeActions, which handleChangeSubscriptionCoordinatorAction
     * handles; unknown IDs are ignored.
     */
    fun onPurchaseClick(id: Int) {
        when (id) {
            R.id.change_subscription_purchase_monthly -> {
                changeSubscriptionCoordinator.changeSubscription(configuration.startScreen.primaryProductId)
            }
            R.id.change_subscription_purchase_yearly -> {
                changeSubscriptionCoordinator.changeSubscription(configuration.startScreen.secondaryProductId)
            }
            R.id.btn_to_google_play -> openGooglePlay()
        }
    }

    fun onBackPressed() {
        closeScreen()
    }

    fun onViewCreated() {
        // The spinner shows for as long as the fetch runs. On success the layout is built from the
        // repository's current active subscription; on error emitLayout(null) shows a message and
        // closes the screen.
        getAvailableSubscriptions()
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe(
                {
                    val layout = createLayout(subscriptionRepository.getActiveSubscription(), it)
                    emitLayout(layout)
                },
                {
                    emitLayout(null)
                    Timber.e(it)
                }
            )
            .addTo(disposables)

        // These subscriptions join the same CompositeDisposable, so each onViewCreated after an
        // onViewDestroyed sets them up again.
        subscribeToCoordinatorActions()
        subscribeToActiveSubscriptionObservable()
    }

    fun onViewDestroyed() {
        // clear() disposes the subscriptions but leaves the container usable, so onViewCreated can
        // subscribe again.
        disposables.clear()
    }

    public override fun onCleared() {
        // This is final teardown: unlike onViewDestroyed, it also clears the coordinator's state.
        changeSubscriptionCoordinator.clear()
        disposables.clear()
    }

    private fun subscribeToActiveSubscriptionObservable() {
        subscriptionRepository.observeActiveSubscription()
            .filter { it.hasValue() }
            .subscribe({
                val availableSubscriptions = changeSubscriptionCoordinator.getCurrentSubscription()
                if (availableSubscriptions != null) {
                    // A null from createLayout here still shows the error message and closes the
                    // screen.
                    val layout = createLayout(it.value, availableSubscriptions)
                    emitLayout(layout)
                }
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun subscribeToCoordinatorActions() {
        changeSubscriptionCoordinator.observeActions()
            .subscribe({
                handleChangeSubscriptionCoordinatorAction(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun handleChangeSubscriptionCoordinatorAction(action: ChangeSubscriptionCoordinator.Action) {
        // Idle hides the payment spinner and PurchaseCompleted shows it, while Retry dismisses.
        // Billing launches and messages are re-emitted as this screen's own action types on
        // actionSubject.
        when (action) {
            ChangeSubscriptionCoordinator.Idle -> {
                hidePaymentLoading()
            }
            ChangeSubscriptionCoordinator.PurchaseCompleted -> {
                showPaymentLoading()
            }
            is ChangeSubscriptionCoordinator.LaunchBillingFlowAction -> launchBillingFlow(
                action.billingFlowParams,
                action.googleBillingClient
            )
            ChangeSubscriptionCoordinator.Retry -> emitDismissAction()
            is ChangeSubscriptionCoordinator.ShowMessageAction -> showError(action.messageResId)
        }
    }

    private fun getAvailableSubscriptions(): Single<AvailableSubscriptions> =
        changeSubscriptionCoordinator.fetchAvailableSubscriptions()

    private fun launchBillingFlow(billingFlowParams: BillingFlowParams, googleBillingClient: BillingManager) {
        actionSubject.onNext(
            LaunchBillingFlowAction(
                billingFlowParams,
                googleBillingClient
            )
        )
    }

    private fun closeScreen() {
        navigationController.close()
    }

    fun emitDismissAction() {
        actionSubject.onNext(DismissAction)
    }

    fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun hidePaymentLoading() {
        isPaymentLoadingVisibleSubject.onNext(false)
    }

    fun showPaymentLoading() {
        isPaymentLoadingVisibleSubject.onNext(true)
    }

    fun getLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject.hide()
        .observeOn(uiScheduler)

    fun getPaymentLoadingVisible(): Observable<Boolean> = isPaymentLoadingVisibleSubject.hide()
        .observeOn(uiScheduler)

    fun showError(@StringRes messageResId: Int) {
        // The resource ID is resolved here so the view gets ready text; a missing string still
        // produces a message action.
        val message = resourcesProvider.getString(messageResId) ?: ""
        actionSubject.onNext(
            ShowMessageAction(
                message
            )
        )
    }

    /**
     * The pattern gives day.month.year followed by 24-hour time, and a null result from the
     * formatter is replaced by a blank label.
     */
    private fun formatDate(date: Date): String =
        dateFormatter.formatDate(date, "dd.MM.yyyy, HH:mm") ?: ""

    /**
     * A null layout is fatal for this screen: the error message is emitted before navigation
     * closes it.
     */
    private fun emitLayout(layout: Layout?) {
        if (layout != null) {
            layoutSubject.onNext(layout)
        } else {
            showError(R.string.change_subscription_error_can_not_create_layout)
            closeScreen()
        }
    }

    private fun openGooglePlay() {
        // toHttpUrl throws if the configured string is not a valid HTTP or HTTPS URL.
        openUrl(configuration.resultHandler.googlePlaySubscriptionsUrl.toHttpUrl())
    }

    /**
     * referrer defaults to null, and no caller here passes one.
     */
    private fun openUrl(url: HttpUrl, referrer: String? = null) {
        navigationController.goToLink(link = url.toCardItem(), metadata = null, referrer = referrer)
    }

    /**
     * Returns null at the first failed check, in this order: no product list, no active
     * subscription, an active subscription that does not match the account settings, a missing or
     * blank monthly price, then a missing or blank yearly price. Offer tokens from the product
     * list become card titles, with language-specific names as the fallback.
     */
    fun createLayout(activeSubscription: ActiveSubscription?, availableSubscriptions: AvailableSubscriptions?): Layout? {
        if (availableSubscriptions == null) {
            Timber.d("Can not create a layout because available subscriptions is null")
            return null
        }
        if (activeSubscription == null) {
            Timber.d("Can not create a layout because active subscription is null")
            return null
        }
        if (!activeSubscription.matchesPianoConfiguration(configuration.accountSettings)) {
            Timber.d("Can not create a layout because active subscription is not a Google subscription")
            return null
        }
        val monthlySubscriptionPrice = availableSubscriptions.getPrice(
            configuration.startScreen.primaryProductId
        )
        if (monthlySubscriptionPrice.isNullOrBlank()) {
            Timber.d("Can not create a layout because monthly subscription price is NULL")
            return null
        }
        val yearlySubscriptionPrice = availableSubscriptions.getPrice(
            configuration.startScreen.secondaryProductId
        )
        if (yearlySubscriptionPrice.isNullOrBlank()) {
            Timber.d("Can not create a layout because yearly subscription price is NULL")
            return null
        }
        val monthlySubscriptionName = availableSubscriptions.getOfferToken(
            configuration.startScreen.primaryProductId
        ) ?: getMonthlyName()
        val yearlySubscriptionName = availableSubscriptions.getOfferToken(
            configuration.startScreen.secondaryProductId
        ) ?: getYearlyName()
        return Layout(
            createMonthlyItem(
                activeSubscription,
                monthlySubscriptionName,
                monthlySubscriptionPrice
            ),
            createYearlyItem(
                activeSubscription,
                yearlySubscriptionName,
                yearlySubscriptionPrice
            )
        )
    }

    fun createMonthlyItem(
        activeSubscription: ActiveSubscription,
        monthlySubscriptionName: String,
        monthlySubscriptionPrice: String
    ): Layout.Subscription {
        // Worked case: if the active productId equals primaryProductId, this card gets the
        // formatted expiry date and flags (false, true, true, false), and createYearlyItem gives
        // (null, true, false, false, true). An active ID that matches neither product leaves both
        // cards inactive.
        val subscriptionIsActive =
            activeSubscription.productId == configuration.startScreen.primaryProductId
        // An active subscription with no expiry date still gets a null date here.
        return Layout.Subscription(
            if (subscriptionIsActive) activeSubscription.expiryDate?.let { formatDate(it) } else null,
            !subscriptionIsActive,
            subscriptionIsActive,
            subscriptionIsActive,
            !subscriptionIsActive,
            monthlySubscriptionName,
            monthlySubscriptionPrice
        )
    }

    fun createYearlyItem(
        activeSubscription: ActiveSubscription,
        yearlySubscriptionName: String,
        yearlySubscriptionPrice: String
    ): Layout.Subscription {
        // Uses the same flag layout as createMonthlyItem, keyed on secondaryProductId.
        val subscriptionIsActive =
            activeSubscription.productId == configuration.startScreen.secondaryProductId
        return Layout.Subscription(
            if (subscriptionIsActive) activeSubscription.expiryDate?.let { formatDate(it) } else null,
            !subscriptionIsActive,
            subscriptionIsActive,
            subscriptionIsActive,
            !subscriptionIsActive,
            yearlySubscriptionName,
            yearlySubscriptionPrice
        )
    }

    fun getMonthlyName(): String {
        // The when is an exhaustive expression over Language, so adding a language needs a new
        // branch here and in getYearlyName.
        return when (configuration.language) {
            Language.FRENCH -> ""
            Language.GERMAN -> "Nova+ Monatsabo"
        }
    }

    fun getYearlyName(): String {
        return when (configuration.language) {
            Language.FRENCH -> ""
            Language.GERMAN -> "Nova+ Jahresabo"
        }
    }

    companion object {
        /**
         * Both spinners start hidden, so a new observer sees false until a fetch or a payment
         * begins.
         */
        private const val IS_LOADING_VISIBLE_DEFAULT = false
        private const val IS_PAYMENT_LOADING_VISIBLE_DEFAULT = false
    }
}
