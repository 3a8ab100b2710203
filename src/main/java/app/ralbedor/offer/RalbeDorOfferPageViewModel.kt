/*
 * Runs an offer page. It turns landing models into widget presenters, starts a Piano experience
 * priced from the available subscriptions, and reacts when that experience shows an inline
 * template. start must run first: it binds the coordinator's actions and publishes the presenters,
 * then loads the experience, which reads the inline widget's model from those presenters. Inline
 * templates go to showDalraNix, which hides loading, wires the inline widget's events to tracking,
 * login, navigation and the coordinator, and passes the template to the widget. UI state leaves
 * through subjects exposed as hidden observables, and every Rx subscription made here goes into
 * one CompositeDisposable, which reload and onCleared empty.
 */
package app.ralbedor.offer

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import billing2.BillingManager as GoogleBillingClient
import com.android.billingclient.api.BillingFlowParams as PurchaseFlowParams
import ch.blick.news.news.data.page.Metadata
import subscription2.SubscriptionCoordinator
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.net.target.Link
import app.ui.nav.AppComponents
import app.ui.nav.PageNavigator
import app.landing.AbosMetadataProvider
import app.landing.LandingSectionProvider
import welderex.WeldeRexStreams
import piano.experience.StartPianoExperienceUseCase
import app.piano.inline.DalraNixTemplateEvent as DalraNixEvent
import app.piano.inline.DalraNixTemplateViewModel as DalraNixWidgetViewModel
import piano.inline.DalraNixModel
import piano.PianoTemplateEvent
import subscription.getPrice as formattedPrice
import app.resources.ResourceProvider
import billing.subscription.SubscriptionManager
import timber.log.Timber
import app.widgets.WidgetPresenterFactory
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetController as WidgetViewModel

class RalbeDorOfferPageViewModel(
    ralbeDorOfferPageMetadataProvider: AbosMetadataProvider,
    private val ralbeDorOfferPageTrackingEventDispatcher: WeldeRexStreams,
    private val ralbeDorOfferPageWidgetModelsProvider: LandingSectionProvider,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val navigationController: PageNavigator,
    private val googleSubscriptionRepository: SubscriptionManager,
    private val resourcesProvider: ResourceProvider,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val subscriptionCoordinator: SubscriptionCoordinator,
    private val uiScheduler: Scheduler,
    private val widgetViewModelFactory: WidgetPresenterFactory,
) : ViewModel() {
    /**
     * Read from the provider on first access and cached, so the coordinator, navigation and the
     * login action all get the same instance.
     */
    val metadata: Metadata by lazy { ralbeDorOfferPageMetadataProvider.metadata }
    /**
     * One-shot commands for the view. As a PublishSubject it drops any action emitted while nobody
     * observes.
     */
    private val actionsSubject: Subject<RalbeDorOfferPageViewModelAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Carries ShowDalraNixEvent to the first-impression tracking that start subscribes.
     */
    private val eventSubject = PublishSubject.create<RalbeDorOfferPageViewModelEvent>()
    /**
     * The page starts with loading shown. showDalraNix hides it once an inline template
     * arrives.
     */
    private val isLoadingVisibleSubject: Subject<Boolean> =
        BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)
    /**
     * Starts false. In handleSubscriptionCoordinatorAction, BillingStartedAction turns it on and
     * TermIdMissingAction turns it off.
     */
    private val isPaymentLoadingVisibleSubject: Subject<Boolean> =
        BehaviorSubject.createDefault(IS_PAYMENT_LOADING_VISIBLE_DEFAULT)
    /**
     * Every presenter built in mapWidgets gets this subject, so template events from any widget
     * arrive here.
     */
    private val widgetEventSubject: Subject<WidgetEvent> = PublishSubject.create()
    /**
     * Keeps the latest presenter list, so observeWidgets can read it synchronously and late
     * subscribers get it replayed.
     */
    private val widgetViewModelsSubject = BehaviorSubject.create<List<WidgetViewModel>>()

    /**
     * hide() stops callers from pushing into the subject, and delivery moves to uiScheduler.
     */
    fun observeActions(): Observable<RalbeDorOfferPageViewModelAction> = actionsSubject.hide().observeOn(uiScheduler)

    /**
     * Unlike the other streams, this one is delivered on computationScheduler, where the tracking
     * subscription from start receives it.
     */
    fun observeEvents(): Observable<RalbeDorOfferPageViewModelEvent> =
        eventSubject.hide().observeOn(computationScheduler)

    fun observeLoading(): Observable<Boolean> = isLoadingVisibleSubject.hide().observeOn(uiScheduler)

    fun observePaymentLoading(): Observable<Boolean> = isPaymentLoadingVisibleSubject.hide().observeOn(uiScheduler)

    fun observeWidgetsStream(): Observable<List<WidgetViewModel>> {
        return widgetViewModelsSubject.hide().observeOn(uiScheduler)
    }

    /**
     * Each key maps to a single-element list. With subscriptions present, monthlySubscriptionPrice
     * holds the price for primaryProductId and yearlySubscriptionPrice the price for
     * secondaryProductId. If availableSubscriptions is null, both fall back to an empty string.
     */
    fun buildSubscriptionPriceParams(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions?,
    ): Map<String, List<String>> {
        val monthlyPrice =
            availableSubscriptions?.formattedPrice(configuration.startScreen.primaryProductId) ?: ""
        val yearlyPrice =
            availableSubscriptions?.formattedPrice(configuration.startScreen.secondaryProductId) ?: ""
        return mapOf(
            "monthlySubscriptionPrice" to listOf(monthlyPrice),
            "yearlySubscriptionPrice" to listOf(yearlyPrice),
        )
    }

    /**
     * Runs on computationScheduler for each ShowTemplate event whose display mode is INLINE.
     */
    private fun showDalraNix(showTemplateEvent: Event<ShowTemplate>) {
        hideLoading()
        // The widget presenters publish into widgetEventSubject. Only their DalraNixEvent
        // instances reach these bindings.
        val dalraNixEvents = widgetEventSubject.ofType(DalraNixEvent::class.java)
        // The inline bindings are made only here, so clicks in the template have no effect until
        // Piano shows an inline template.
        bindInlineEvents(dalraNixEvents)
        // Looks up the first inline presenter in the current snapshot. If there is none, the
        // template is not handed on, but the event is still emitted.
        val dalraNixWidget =
            observeWidgets().firstOrNull { it is DalraNixWidgetViewModel } as? DalraNixWidgetViewModel
        dalraNixWidget?.setShowTemplate(showTemplateEvent)
        eventSubject.onNext(ShowDalraNixEvent(showTemplateEvent))
    }

    /**
     * Each chain below subscribes separately to events, so one event passes through tracking,
     * every filter and the coordinator.
     */
    @VisibleForTesting
    fun bindInlineEvents(events: Observable<DalraNixEvent>) {
        ralbeDorOfferPageTrackingEventDispatcher.trackEvents(events).addTo(disposables)

        // Login clicks are forwarded as piano template actions.
        events
            .filter { it.pianoTemplateEvent.eventName == "piano_click" }
            .filter { it.pianoTemplateEvent.eventTarget == "login" }
            .subscribe({ emitPianoEvent(it.moduleName, it.pianoTemplateEvent) }, Timber::e)
            .addTo(disposables)

        // Content clicks need a non-blank url, and the filter makes the !! below hold. The page
        // closes before navigating.
        events
            .filter { it.pianoTemplateEvent.eventName == "piano_click" }
            .filter { it.pianoTemplateEvent.eventTarget == "content" }
            .filter { !it.pianoTemplateEvent.url.isNullOrBlank() }
            .map { it.pianoTemplateEvent.url!!.toLinkTarget() }
            .subscribe(
                {
                    close()
                    navigateToLink(it)
                },
                Timber::e,
            )
            .addTo(disposables)

        // Store navigation ignores the event's url and opens the configured Play subscriptions
        // url.
        events
            .filter { it.pianoTemplateEvent.eventName == "navigate_local_store" }
            .subscribe(
                {
                    close()
                    navigateToLocalStore()
                },
                Timber::e,
            )
            .addTo(disposables)

        // Unlike content clicks, external links open without closing the page.
        events
            .filter { it.pianoTemplateEvent.eventName == "piano_click" }
            .filter { it.pianoTemplateEvent.eventTarget == "external_link" }
            .filter { !it.pianoTemplateEvent.url.isNullOrBlank() }
            .map { it.pianoTemplateEvent.url!! }
            .subscribe({ navigateToLink(it.toLinkTarget()) }, Timber::e)
            .addTo(disposables)

        // The coordinator gets the same stream, and its disposable joins the others, so reload and
        // onCleared drop it too.
        subscriptionCoordinator.subscribeToDalraNix(events).addTo(disposables)
    }

    fun dismissScreen() {
        close()
    }

    private fun close() {
        navigationController.close()
    }

    fun navigateToLocalStore() {
        navigateToLink(configuration.resultHandler.googlePlaySubscriptionsUrl.toLinkTarget())
    }

    /**
     * Every navigation from this page passes the page metadata along with the link.
     */
    private fun navigateToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata,
        )
    }

    fun openInfoPage() {
        navigateToLink(configuration.resultHandler.getImageUrl().toString().toLinkTarget())
    }

    /**
     * A snapshot, not a stream. Before start publishes presenters it returns an empty list, so
     * lookups for the inline widget give null.
     */
    private fun observeWidgets(): List<WidgetViewModel> {
        return widgetViewModelsSubject.value ?: emptyList()
    }

    /**
     * Called from start and from reload. reload clears disposables before calling it again.
     */
    private fun bindEvents() {
        subscriptionCoordinator
            .actions
            .subscribe(::handleSubscriptionCoordinatorAction, Timber::e)
            .addTo(disposables)
    }

    private fun reload() {
        // clear() disposes each subscription but leaves the container usable, so the ones added
        // next stay live. It also drops the tracking and inline bindings; the inline ones are made
        // again when the next inline template arrives.
        disposables.clear()
        bindEvents()
        // Subscribes to Piano events again and restarts the experience.
        loadSubscriptions()
        // Loading stays visible until showDalraNix hides it for the next inline template.
        showLoading()
    }

    /**
     * Passes the inline presenter's model to Piano when one exists, otherwise null, with a fixed
     * page path.
     */
    private fun loadSubscriptions() {
        val dalraNixWidget =
            observeWidgets().firstOrNull { it is DalraNixWidgetViewModel } as? DalraNixWidgetViewModel
        startPianoExperience(
            googleSubscriptionRepository.getAvailableSubscriptions(),
            metadata,
            "/ralbedor/abos",
            dalraNixWidget?.model,
        )
    }

    fun startPianoExperience(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions?,
        metadata: Metadata,
        path: String,
        dalraNixModel: DalraNixModel?,
    ) {
        val templateParams = buildSubscriptionPriceParams(availableSubscriptions)
        // The subscriptions are made before start is called, so they are in place when the
        // experience starts.
        observePianoExperienceEvents(startPianoExperienceUseCase.events())
        startPianoExperienceUseCase.start(templateParams, metadata, path, dalraNixModel)
    }

    fun observePianoExperienceEvents(events: Observable<Event<EventType>>) {
        // Tracking sees every experience event. The chain below keeps only inline ShowTemplate
        // events.
        ralbeDorOfferPageTrackingEventDispatcher.trackPianoExperience(events).addTo(disposables)
        events
            .observeOn(computationScheduler)
            .filter { it.eventData is ShowTemplate }
            .map {
                // The cast changes only the generic type, and the filter above guarantees
                // eventData is a ShowTemplate.
                @Suppress("UNCHECKED_CAST")
                (it as Event<ShowTemplate>)
            }
            .filter { it.eventData.displayMode == DisplayMode.INLINE }
            .subscribe(::showDalraNix, Timber::e)
            .addTo(disposables)
    }

    /**
     * Builds one presenter per model, in input order, all sharing widgetEventSubject.
     */
    fun mapWidgets(widgetModels: List<WidgetModel>): List<WidgetViewModel> {
        return widgetModels.map { widgetModel ->
            widgetViewModelFactory.createPresenter(widgetModel, widgetEventSubject)
        }
    }

    fun start() {
        // Subscribes tracking to page events before anything here can emit ShowDalraNixEvent.
        ralbeDorOfferPageTrackingEventDispatcher.subscribeFirstImpression(observeEvents()).addTo(disposables)
        // Gives the coordinator the same metadata this page navigates with.
        subscriptionCoordinator.metadata = metadata
        bindEvents()
        showLoading()
        // Presenters must be published before loadSubscriptions, which reads the inline
        // presenter's model from widgetViewModelsSubject.
        val widgetViewModels = mapWidgets(ralbeDorOfferPageWidgetModelsProvider.getLandingItems())
        widgetViewModelsSubject.onNext(widgetViewModels)
        loadSubscriptions()
    }

    fun emitPianoEvent(moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        // Reached from login clicks in the inline template and from the coordinator's
        // GoToLoginFromDalraNixAction. The view receives it on uiScheduler.
        actionsSubject.onNext(GoToLoginFromDalraNixAction(metadata, moduleName, pianoTemplateEvent))
    }

    fun onPianoTemplateEvent(moduleName: String?, pianoTemplateEvent: PianoTemplateEvent) {
        // Forwards a login result from the view to the coordinator and changes no local state.
        subscriptionCoordinator.handlePianoLoginSuccess(moduleName, pianoTemplateEvent)
    }

    fun startBilling(billingFlowParams: PurchaseFlowParams, googleBillingClient: GoogleBillingClient) {
        // The view launches the billing flow; here the params and client are only forwarded.
        actionsSubject.onNext(LaunchBillingFlowAction(billingFlowParams, googleBillingClient))
    }

    fun showAboShopDialog() {
        actionsSubject.onNext(ShowAboShopDialogAction)
    }

    fun showMessage(messageResId: Int) {
        // A missing string still produces a snackbar, with an empty message.
        val message = resourcesProvider.getString(messageResId) ?: ""
        actionsSubject.onNext(ShowSnackbarAction(message))
    }

    fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun showPaymentLoading() {
        isPaymentLoadingVisibleSubject.onNext(true)
    }

    fun hidePaymentLoading() {
        isPaymentLoadingVisibleSubject.onNext(false)
    }

    /**
     * The coordinator is cleared first, then every Rx subscription made here is disposed.
     */
    public override fun onCleared() {
        subscriptionCoordinator.onCleared()
        disposables.clear()
    }

    /**
     * Maps coordinator actions to page reactions. ReloadSubscriptionsAction and ShowRegwallAction
     * both rebuild the whole Piano setup through reload.
     */
    fun handleSubscriptionCoordinatorAction(action: SubscriptionCoordinator.Action) {
        when (action) {
            is SubscriptionCoordinator.GoToLoginFromDalraNixAction -> action.run {
                emitPianoEvent(
                    moduleName = moduleName,
                    pianoTemplateEvent = pianoTemplateEvent,
                )
            }

            // Within this handler, only this action hides the payment loading that
            // BillingStartedAction shows.
            SubscriptionCoordinator.TermIdMissingAction -> hidePaymentLoading()
            is SubscriptionCoordinator.LaunchBillingFlowAction -> action.run {
                startBilling(
                    billingFlowParams,
                    googleBillingClient,
                )
            }

            SubscriptionCoordinator.ReloadSubscriptionsAction -> reload()
            // Nothing to do for this action.
            SubscriptionCoordinator.ShowPianoExpeAction -> Unit
            // When billing is unavailable, the page offers the subscription shop dialog instead.
            SubscriptionCoordinator.BillingUnavailableAction -> showAboShopDialog()
            SubscriptionCoordinator.ShowRegwallAction -> reload()
            SubscriptionCoordinator.BillingStartedAction -> showPaymentLoading()
            is SubscriptionCoordinator.ShowMessageAction -> showMessage(action.messageResId)
            // Nothing to do for this action.
            is SubscriptionCoordinator.ShowDalraNixAction -> Unit
        }
    }

    companion object {
        /**
         * Loading starts visible and payment loading starts hidden, so the page shows a spinner
         * until the first inline template.
         */
        private const val IS_LOADING_VISIBLE_DEFAULT = true
        private const val IS_PAYMENT_LOADING_VISIBLE_DEFAULT = false
    }
}
