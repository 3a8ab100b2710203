/*
 * Drives the home screen: it fetches the home page, turns its widget models into widget
 * controllers held in a shared store, and exposes layout, loading, error and one-off UI actions as
 * Rx streams that the view observes on the UI scheduler. User input arrives through onUiEvent and
 * onPianoTemplateEvent, which push onto the shared eventSubject. start() subscribes to that
 * subject on the computation scheduler and routes each event type to a handler that navigates,
 * tracks or emits an action. Widget coordinator actions and store changes are handled the same
 * way, and each store list is republished as a flattened list into screenViewModelsSubject. Events
 * are only handled between start() and release(), and release() clears all of these subscriptions.
 */
package app.home

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel

import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar
import app.showaction.AdWelcomeViewModel

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate

import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import app.sydano.AdWelcomeModelFactory
import app.sydano.SydaNoParams as AdWelcomeParams
import uievent.ItemReselectedUiEvent as BottomNavigationItemReselected
import uievent.ItemSelectedUiEvent as BottomNavigationItemSelected
import uievent.UiEvent as NewsBottomNavigationUiEvent
import orientation.OrientationMode
import app.events.AppEvent
import actions2.Action as UiEvent
import app.feed.WidgetCoordinator
import app.hero.ZenbeFenItemsToggler
import app.hero.BottomNavigationPathMapper
import app.home.HomeFragment.Layout
import app.immersive.isImmersive
import app.net.target.Link
import app.news.NewsPageFetcher
import app.page.Page
import piano.PianoOverlayTemplateEvent
import app.piano.events.ofEventType
import piano.experience.StartPianoExperienceUseCase
import piano.PianoTemplateEvent
import app.resources.ResourceProvider
import subscription.SubscriptionRepository
import app.toolbar.UserToolbarIconLayout as UserToolbarIcon
import app.toolbar.UserToolbarIconMapper
import ui.home.tracking.HomeEventTracker
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.ui.nav.WidgetListViewModel
import ui.userpopup.MyServiceClick as AccountClicked
import ui.userpopup.LogoutClick as LogoutClicked
import ui.userpopup.UserItemClick as ProfileClicked
import ui.userpopup.ChangeSubscriptionClick as SettingsClicked
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.extensions.toCardItem
import app.util.withCompletable
import app.widget.WidgetListStore
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widget4.WidgetPresenter as WidgetPresenterImpl
import app.widget4.WidgetController
import app.widgets.WidgetPresenterFactory

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

import app.home.RemoveWidgetsFromWidgetRecyclerViewCacheAction as RemoveWidgetsFromCacheAction
import app.home.ScrollWidgetRecyclerViewToPositionAction as ScrollWidgetToPositionAction
import app.home.SmoothScrollWidgetRecyclerViewToPositionAction as SmoothScrollWidgetToPositionAction
import app.home.RefreshWidgetsAction as PipModeEnteredAction
import app.home.HomeRefreshAction as HideRefreshingAction
import app.home.ResetWidgetsAction as ShowUserPopupWindowAction
import app.home.DismissWidgetsAction as ScrollToStartAction
import app.home.BottomNavigationItemSelectedEvent as BottomNavigationItemClickedEvent
import app.home.HomeNavigationBackEvent as ScreenResultEvent
import app.home.HomePageFetchedEvent as PageLoadedEvent
import app.home.TopNavigationItemClickEvent as TopNavigationItemClickedEvent
import app.home.ReloadEvent as PlusIconClickedEvent
import app.home.WidgetViewModelState as HomeUiEvent
import app.home.ShowSydaNoAction as SydaNoEvent
import app.home.ShowPianoTemplateAction as ShowTemplateEvent
import app.home.IdleWidgetAction as RefreshRequestedUiEvent

/**
 * ViewModel for the home fragment. eventSubject is both an input and an output: events emitted
 * here (page loaded, clicks, Piano overlay events) go onto the same subject that start() listens
 * to.
 */
class HomeViewModel(
    private val activateAdContextUseCase: ActivateContextUseCase,
    private val adWelcomeModelFactory: AdWelcomeModelFactory,
    private val bottomNavigationItemPathProvider: BottomNavigationPathMapper,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val eventSubject: Subject<AppEvent>,
    private val fetchHomePageUseCase: NewsPageFetcher,
    private val homeTrackingEventDispatcher: HomeEventTracker,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val resetAdPlacementPositionCounterUseCase: ResetPlacementCounterUseCase,
    private val resourcesProvider: ResourceProvider,
    private val screenViewModelsSubject: Subject<WidgetListViewModel>,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userToolbarIconLayoutMapper: UserToolbarIconMapper,
    private val userRepository: UserSession,
    private val widgetCoordinator: WidgetCoordinator,
    private val widgetViewModelFactory: WidgetPresenterFactory,
    private val widgetViewModelRepository: WidgetListStore
) : ViewModel() {

    /**
     * The PublishSubject does not replay earlier actions, so a UI that subscribes again, for
     * example after recreation, only receives actions emitted after it subscribed.
     */
    private val actionsSubject: Subject<WidgetAction> by lazy { PublishSubject.create() }
    /**
     * Holds every long-lived subscription made by start(), reloadAfterError() and refresh().
     * release() clears it rather than disposing it, so the container stays usable if start() is
     * called again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared source for both the UI-event and Piano-overlay handlers. Observing on the computation
     * scheduler keeps their work off the thread that called onNext.
     */
    private val eventsOnBackgroundThread: Observable<AppEvent> by lazy {
        eventSubject
            .observeOn(computationScheduler)
    }
    /**
     * Resolved lazily through Koin on first use, with eventSubject passed as a construction
     * parameter. That first use is updateCollapsibleItems.
     */
    private val zenbeFenItemsToggler: ZenbeFenItemsToggler by inject(
        ZenbeFenItemsToggler::class.java,
        parameters = { parametersOf(eventSubject) }
    )
    /**
     * BehaviorSubject, so a view that subscribes late still gets the last error-screen state. No
     * value is emitted until showError or hideError runs.
     */
    private val isErrorScreenVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.create() }
    /**
     * Also a BehaviorSubject. Loading and hiding can both be emitted for one load, and
     * observeLoadingVisible drops repeated equal values.
     */
    private val isLoadingVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.create() }
    /**
     * Set by onHiddenChanged and copied into each PageLoadedEvent, so listeners can tell whether
     * the page loaded while the screen was hidden.
     */
    private var isVisibleToUser = true
    /**
     * Always starts with the initial layout: ads flag, not immersive, default orientation and
     * hidden top navigation. Each successful fetch replaces it through updateLayout, and
     * getScreenConfiguration reads its current value to choose offsets and scroll behaviour.
     */
    val layoutSubject: BehaviorSubject<Layout> by lazy {
        BehaviorSubject.createDefault(createInitialLayout())
    }

    /**
     * A getter, so every access calls startPianoExperienceUseCase.events() again rather than
     * reusing one stream.
     */
    private val pianoExperienceEvents: Observable<Event<EventType>>
        get() = startPianoExperienceUseCase.events()

    /**
     * Read from the store on each access, so callers see the list as it is at that moment,
     * including widgets inserted by addSydaNo.
     */
    private val widgetViewModels: List<WidgetController>
        get() = widgetViewModelRepository.widgets

    /**
     * Read on each access. Every navigation and login action built below captures the metadata
     * current at the time it is emitted.
     */
    val metadata: Metadata
        get() = metadataProvider.metadata

    companion object {
        private val DEFAULT_SCREEN_CONFIGURATION = OrientationMode.DEFAULT
    }

    /**
     * The order is: refresh the coordinator and bind tracking first, then subscribe every handler,
     * then start the first load. Because of that order, the page-loaded event, the layout update
     * and the new widget list from that load are emitted with the handlers already subscribed.
     */
    fun start() {
        widgetCoordinator.refreshWidgetsAndStart()
        homeTrackingEventDispatcher.bindPianoExperienceEvents(pianoExperienceEvents)
        // The tracker and this handler each get their own stream from the use case. This one only
        // turns ShowTemplate events into overlay actions.
        handlePianoExperienceEvents(pianoExperienceEvents.observeOn(computationScheduler))
            .addTo(disposables)
        handlePianoTemplateEvents(eventsOnBackgroundThread.ofType(PianoOverlayTemplateEvent::class.java))
            .addTo(disposables)
        handleUiEvents(eventsOnBackgroundThread.ofType(UiEvent::class.java))
            .addTo(disposables)
        handleWidgetCoordinatorActions(widgetCoordinator.actions)
            .addTo(disposables)
        handleWidgetViewModels(widgetViewModelRepository.widgetsStream)
            .addTo(disposables)
        // Errors are only logged here; the error screen itself is driven by
        // loadContentForTheFirstTime.
        loadContentForTheFirstTime()
            .subscribe({ Timber.d("Home content loaded successfully.") }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Disposes the coordinator and clears tracking before the Rx subscriptions. It then releases
     * each current widget and unsubscribes the store.
     */
    fun release() {
        widgetCoordinator.dispose()
        homeTrackingEventDispatcher.resetTracking()
        disposables.clear()
        widgetViewModels.forEach { it.release() }
        widgetViewModelRepository.unsubscribe()
    }

    /**
     * Stores the flag for later PageLoadedEvents and passes the same hidden state to every current
     * widget.
     */
    fun onHiddenChanged(hidden: Boolean) {
        isVisibleToUser = !hidden
        widgetViewModels.forEach { it.setHidden(hidden) }
    }

    /**
     * Hides the error screen first. The retried load shows the loading state again and shows the
     * error screen again if it fails.
     */
    fun reloadAfterError() {
        hideError()
        loadContentForTheFirstTime()
            .subscribe({ Timber.d("Home content loaded after error.") }, Timber::e)
            .addTo(disposables)
    }

    /**
     * A refresh shows no loading indicator or error screen. On failure it shows a snackbar, and it
     * always ends with HideRefreshingAction.
     */
    fun refresh() {
        loadContentOnRefresh()
            .subscribe({ Timber.d("Home content refreshed successfully.") }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Uses cached data where the use case allows it (forceRefresh false). Loading is shown on
     * subscribe and hidden in doFinally, so it is hidden on success, error and disposal alike.
     * Piano starts for path "/" with the fetched page's metadata before the widgets are rebuilt.
     */
    @VisibleForTesting
    fun loadContentForTheFirstTime(): Single<Page> {
        return fetchHomePage(false)
            .doOnSubscribe { showLoading() }
            .doOnSuccess { page -> startPianoExperienceUseCase.start(metadata = page.metadata, path = "/") }
            .doOnSuccess(::updateWidgets)
            .doOnError { showError() }
            .doFinally { hideLoading() }
    }

    /**
     * Forces a fresh fetch. Only after success are the coordinator reset, the Piano tracking
     * rebound and the widgets rebuilt, so a failed refresh keeps the old widgets on screen.
     */
    @VisibleForTesting
    fun loadContentOnRefresh(): Single<Page> {
        return fetchHomePage(true)
            .doOnSuccess {
                widgetCoordinator.reset()
                homeTrackingEventDispatcher.rebindPianoExperienceEvents(pianoExperienceEvents)
            }
            .doOnSuccess(::updateWidgets)
            .doOnError { showErrorMessage(R.string.article_error_title) }
            .doFinally { hideRefreshing() }
    }

    /**
     * Shared by both load paths. After switching to the computation scheduler it chains the ad
     * placement counter reset and the ad context activation for "/" through withCompletable. On
     * success it then emits PageLoadedEvent and pushes the page's layout, before the callers' own
     * doOnSuccess steps run.
     */
    fun fetchHomePage(forceRefresh: Boolean): Single<Page> {
        return fetchHomePageUseCase.fetchPage(forceRefresh)
            .observeOn(computationScheduler)
            .withCompletable(resetAdPlacementPositionCounterUseCase())
            .withCompletable(activateAdContextUseCase("/"))
            .doOnSuccess(::emitPageLoaded)
            .doOnSuccess(::updateLayout)
    }

    // Releases the current widget view models and reports their ids as removed.
    fun updateWidgets(page: Page) {
        // The ids are captured before anything changes, so they describe the old widgets even
        // after setWidgets replaces the list. With old widgets a and b, the new list is stored
        // first and then RemoveWidgetsFromCacheAction is emitted for a and b.
        val currentWidgetViewModels = widgetViewModels
        val removedWidgetIds = currentWidgetViewModels.map { it.widgetId }
        currentWidgetViewModels.forEach { it.release() }
        addWidgets(page.widgetModels)
        emitWidgetsRemoved(removedWidgetIds)
    }

    /**
     * Splits the UI events by type into five handlers and returns one composite, so the single
     * disposable added in start() tears down all of them.
     */
    private fun handleUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        handleBottomNavigationEvents(uiEvents.ofType(NewsBottomNavigationUiEvent::class.java))
            .addTo(subscriptions)
        handleHomeEvents(uiEvents.ofType(HomeUiEvent::class.java))
            .addTo(subscriptions)
        handleImmersiveTabLayoutEvents(uiEvents.ofType(ImmersiveTabLayout.Event::class.java))
            .addTo(subscriptions)
        handleImmersiveToolbarEvents(uiEvents.ofType(ImmersiveToolbar.Event::class.java))
            .addTo(subscriptions)
        handleUserPopupWindowEvents(uiEvents.ofType(UserPopupWindowUiEvent::class.java))
            .addTo(subscriptions)
        return subscriptions
    }

    @VisibleForTesting
    fun handleBottomNavigationEvents(uiEvents: Observable<NewsBottomNavigationUiEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        uiEvents
            .ofType(BottomNavigationItemSelected::class.java)
            .map { Pair(it, bottomNavigationItemPathProvider.pathForItem(it.id)) }
            .subscribe({ pair -> emitBottomNavigationItemClicked(pair.second, pair.first.title) }, Timber::e)
            .addTo(subscriptions)
        uiEvents
            .ofType(BottomNavigationItemSelected::class.java)
            .map { bottomNavigationItemPathProvider.pathForItem(it.id).toLinkTarget() }
            .subscribe({ goToLink(it, PageReference.Source.BOTTOM_NAVIGATION) }, Timber::e)
            .addTo(subscriptions)
        uiEvents
            .ofType(BottomNavigationItemReselected::class.java)
            .subscribe({ scrollToTopSmooth() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    @VisibleForTesting
    fun handleHomeEvents(uiEvents: Observable<HomeUiEvent>): Disposable {
        return uiEvents
            .ofType(RefreshRequestedUiEvent::class.java)
            .subscribe({ refresh() }, Timber::e)
    }

    @VisibleForTesting
    fun handleImmersiveTabLayoutEvents(uiEvents: Observable<ImmersiveTabLayout.Event>): Disposable {
        return uiEvents
            .ofType(ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent::class.java)
            .filter { it.tab.tag is Page.Topic }
            .map { it.tab.tag as Page.Topic }
            .doOnNext { emitTopNavigationItemClicked(it.link, it.text) }
            .map { it.link }
            .subscribe(::goToLink, Timber::e)
    }

    @VisibleForTesting
    fun handleImmersiveToolbarEvents(uiEvents: Observable<ImmersiveToolbar.Event>): Disposable {
        val subscriptions = CompositeDisposable()
        uiEvents
            .ofType(ImmersiveToolbar.BlickLogoClick::class.java)
            .subscribe({ scrollToTopSmooth() }, Timber::e)
            .addTo(subscriptions)
        uiEvents
            .ofType(ImmersiveToolbar.RalbeDorLogoClick::class.java)
            .doOnNext { emitPlusIconClicked() }
            .subscribe({
                if (subscriptionRepository.hasActiveSubscription()) {
                    openPlusPage()
                } else {
                    openSubscriptionOffer()
                }
            }, Timber::e)
            .addTo(subscriptions)
        // Both subscriptions below check login state when each click arrives, so each click takes
        // exactly one branch: the user popup when logged in, the login flow otherwise.
        val userIconClicks = uiEvents.ofType(ImmersiveToolbar.UserClick::class.java)
        userIconClicks
            .filter { userRepository.isLoggedIn }
            .subscribe({ showUserPopupWindow() }, Timber::e)
            .addTo(subscriptions)
        userIconClicks
            .filter { !userRepository.isLoggedIn }
            .subscribe({ goToLoginFromHome() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    @VisibleForTesting
    fun handleUserPopupWindowEvents(uiEvents: Observable<UserPopupWindowUiEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        uiEvents
            .ofType(SettingsClicked::class.java)
            .subscribe({ openSettings() }, Timber::e)
            .addTo(subscriptions)
        uiEvents
            .ofType(LogoutClicked::class.java)
            .subscribe({ goToLogout() }, Timber::e)
            .addTo(subscriptions)
        uiEvents
            .ofType(AccountClicked::class.java)
            .map { configuration.resultHandler.iconUrl.toCardItem() }
            .subscribe(::goToLink, Timber::e)
            .addTo(subscriptions)
        uiEvents
            .ofType(ProfileClicked::class.java)
            .subscribe({ openMyProfile() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    /**
     * Only ShowTemplate events with a non-blank template id become overlay actions. An id of "" or
     * "  " is dropped.
     */
    fun handlePianoExperienceEvents(events: Observable<Event<EventType>>): Disposable {
        return events
            .ofEventType<ShowTemplate>()
            .filter { it.eventData.templateId.isNotBlank() }
            .subscribe(::showPianoOverlay, Timber::e)
    }

    @VisibleForTesting
    fun handlePianoTemplateEvents(events: Observable<PianoOverlayTemplateEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        events
            .filter { it.pianoTemplateEvent.isLoginSuccess }
            .subscribe({ emitReloadWidgets() }, Timber::e)
            .addTo(subscriptions)
        // Only internal link clicks that carry a URL navigate. External links are left to other
        // code.
        events
            .filter { it.pianoTemplateEvent.isLinkClick }
            .filter { it.pianoTemplateEvent.url != null }
            .filter { !it.pianoTemplateEvent.isExternalLink }
            .map { it.pianoTemplateEvent.url.orEmpty() }
            .subscribe({ goToLink(it.toLinkTarget()) }, Timber::e)
            .addTo(subscriptions)
        // Both flags must be set on the same event. Widgets reload first, and the optional URL is
        // only followed when present.
        events
            .filter { it.pianoTemplateEvent.isCheckoutComplete }
            .filter { it.pianoTemplateEvent.isCloseRequested }
            .subscribe({ event ->
                emitReloadWidgets()
                event.pianoTemplateEvent.url?.toLinkTarget()?.let { goToLink(it) }
            }, Timber::e)
            .addTo(subscriptions)
        // Needs a non-null loginCase. The whole PianoTemplateEvent is forwarded so the login
        // action keeps its details.
        events
            .map { it.pianoTemplateEvent }
            .filter { it.isLoginRequest }
            .filter { it.loginCase != null }
            .subscribe(::openLoginFromPiano, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    /**
     * Each coordinator action is handled on the computation scheduler and routed by
     * handleWidgetCoordinatorAction. Errors from the stream are only logged.
     */
    fun handleWidgetCoordinatorActions(actions: Observable<WidgetCoordinator.WidgetAction>): Disposable {
        return actions
            .observeOn(computationScheduler)
            .subscribe(::handleWidgetCoordinatorAction, Timber::e)
    }

    /**
     * Every list emitted by the store is wrapped as a FlattenList and pushed into
     * screenViewModelsSubject, so that subject follows the store's latest content.
     */
    fun handleWidgetViewModels(widgetViewModelsObservable: Observable<List<WidgetController>>): Disposable {
        return widgetViewModelsObservable
            .observeOn(computationScheduler)
            .map(::toScreenViewModel)
            .subscribe(screenViewModelsSubject::onNext, Timber::e)
    }

    /**
     * Unknown action types are logged as errors rather than thrown, so the coordinator stream
     * keeps running.
     */
    private fun handleWidgetCoordinatorAction(action: WidgetCoordinator.WidgetAction) {
        when (action) {
            is WidgetCoordinator.GoToLoginAction -> goToLogin(action.loginCase, action.source)
            is WidgetCoordinator.LoadSydaNoAction -> showSydaNo(action.sydaNoParams)
            is WidgetCoordinator.RefreshAction -> refresh()
            is WidgetCoordinator.RemoveWidgetAction -> removeWidget(action.widgetId)
            is WidgetCoordinator.ScrollToWidgetAfterSydaNoAction -> onAdWelcomeClosed(action.adWelcomeViewModel)
            is WidgetCoordinator.ToggleHeroModuleRelatedItemsAction ->
                updateCollapsibleItems(action.collapsibleRelatedItemModels, action.heroModuleId)
            else -> Timber.e("Unexpected widget coordinator action on home: $action")
        }
    }

    /**
     * Wraps the template event with the module name of the ShowTemplate that produced it. The
     * result goes onto eventSubject, where handlePianoTemplateEvents picks it up.
     */
    fun onPianoTemplateEvent(pianoTemplateEvent: PianoTemplateEvent, showTemplateEvent: Event<ShowTemplate>) {
        eventSubject.onNext(
            PianoOverlayTemplateEvent(showTemplateEvent.eventModuleParams.moduleName, pianoTemplateEvent)
        )
    }

    /**
     * Does no handling itself: the event returns on the computation scheduler through the handlers
     * subscribed in start(), so nothing happens before start() or after release().
     */
    fun onUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    fun onPianoLoginSuccess() {
        Timber.d("Login from piano SUCCESS")
        emitReloadWidgets()
    }

    /**
     * A null result is forwarded unchanged inside the event.
     */
    fun onScreenResult(screenResult: BlickScreenResult?) {
        emitScreenResult(screenResult)
    }

    /**
     * Only entering picture-in-picture emits an action; leaving it emits nothing.
     */
    fun onPictureInPictureChanged(isInPipMode: Boolean) {
        if (isInPipMode) {
            emitPipEntered()
        }
    }

    /**
     * Only asks the view to prepare the ad. The view is expected to answer through addSydaNo with
     * the measured height.
     */
    fun showSydaNo(sydaNoParams: AdWelcomeParams) {
        actionsSubject.onNext(SydaNoEvent(sydaNoParams))
    }

    /**
     * The cast requires the factory to return an AdWelcomeViewModel for this model, otherwise it
     * throws ClassCastException. Inserting at index 0 puts the ad above every page widget.
     */
    fun addSydaNo(height: Int, sydaNoParams: AdWelcomeParams) {
        val adWelcomeViewModel = createWidgetViewModel(
            adWelcomeModelFactory.createSydaNo(height, sydaNoParams)
        ) as AdWelcomeViewModel
        widgetViewModelRepository.insertWidget(0, adWelcomeViewModel)
    }

    /**
     * In immersive mode the view scrolls to the start. Otherwise it scrolls to the widget after
     * the ad: with 5 widgets and the ad at index 0 it scrolls to 1. Nothing happens if the ad is
     * last (index 4) or no longer in the list (-1).
     */
    fun onAdWelcomeClosed(adWelcomeViewModel: AdWelcomeViewModel) {
        if (getScreenConfiguration() == OrientationMode.IMMERSIVE) {
            actionsSubject.onNext(ScrollToStartAction)
        } else {
            val index = widgetViewModels.indexOf(adWelcomeViewModel)
            if (index != -1 && index < widgetViewModels.lastIndex) {
                smoothScrollToPosition(position = index + 1)
            }
        }
    }

    fun isImmersive(screenConfiguration: OrientationMode): Boolean {
        return screenConfiguration == OrientationMode.IMMERSIVE
    }

    fun screenConfigurationFor(page: Page): OrientationMode =
        if (page.isImmersive()) OrientationMode.IMMERSIVE else OrientationMode.DEFAULT

    fun hasTopNavigationTabs(topNavigationTabs: List<ImmersiveTabLayout.Tab>): Boolean =
        topNavigationTabs.isNotEmpty()

    /**
     * A page with null topics gets an empty list. Each tab keeps its topic as the tag that the tab
     * click handler reads back.
     */
    fun getTopNavigationTabs(page: Page): List<ImmersiveTabLayout.Tab> =
        page.topics?.map { topic ->
            ImmersiveTabLayout.Tab(topic, topic.text)
        } ?: emptyList()

    fun isAdsEnabled(): Boolean =
        configuration.featureFlags.isEnabled()

    /**
     * Falls back to a new initial layout when the subject holds no value.
     */
    fun getLayout(): Layout = layoutSubject.value ?: createInitialLayout()

    fun observeLayout(): Observable<Layout> {
        return layoutSubject.observeOn(uiScheduler)
    }

    fun observeActions(): Observable<WidgetAction> = actionsSubject.hide().observeOn(uiScheduler)

    fun observeErrorVisible(): Observable<Boolean> =
        isErrorScreenVisibleSubject.hide().observeOn(uiScheduler)

    /**
     * distinctUntilChanged turns true, true, false into true, false, so the view only sees
     * changes. The subject replays its last value to new subscribers.
     */
    fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject
        .distinctUntilChanged()
        .observeOn(uiScheduler)

    fun observeWidgetViewModels(): Observable<List<WidgetController>> {
        return widgetViewModelRepository.widgetsStream.observeOn(uiScheduler)
    }

    fun observeUserToolbarIcon(): Observable<UserToolbarIcon> {
        return userRepository
            .userFlow
            .map(userToolbarIconLayoutMapper::toToolbarIconLayout)
            .observeOn(uiScheduler)
    }

    fun getBottomNavigationItemId(): Int = R.id.item_bottom_navigation_home

    /**
     * In immersive mode the offset is the bottom navigation top itself. Otherwise the app bar is
     * subtracted: with bottomNavigationTop 1800 and appBarLayoutBottom 200, immersive gives 1800
     * and default gives 1600.
     */
    fun calculateBottomOffset(
        appBarLayoutBottom: Int,
        bottomNavigationTop: Int,
    ): Int {
        return when (getScreenConfiguration()) {
            OrientationMode.IMMERSIVE -> bottomNavigationTop
            else -> bottomNavigationTop - appBarLayoutBottom
        }
    }

    /**
     * Returns the app bar bottom only in immersive mode. null is returned for every other
     * configuration.
     */
    fun calculateTopOffset(appBarLayoutBottom: Int): Int? {
        return when (getScreenConfiguration()) {
            OrientationMode.IMMERSIVE -> appBarLayoutBottom
            else -> null
        }
    }

    /**
     * A null speed is placed in the action unchanged for the receiver to interpret.
     */
    fun smoothScrollToPosition(millisecondsPerInch: Float? = null, position: Int) {
        actionsSubject.onNext(SmoothScrollWidgetToPositionAction(millisecondsPerInch, position))
    }

    /**
     * Uses the latest layout, so offsets and the ad-close scroll follow the most recently fetched
     * page, or DEFAULT before any fetch.
     */
    private fun getScreenConfiguration(): OrientationMode =
        layoutSubject.value?.screenConfiguration ?: DEFAULT_SCREEN_CONFIGURATION

    private fun createInitialLayout(): Layout {
        return Layout(isAdsEnabled(), false, DEFAULT_SCREEN_CONFIGURATION, createEmptyTopNavigation())
    }

    /**
     * Immersive is derived from the page, and the top navigation is visible only when the page has
     * at least one topic.
     */
    private fun buildLayout(page: Page): Layout {
        val screenConfiguration = screenConfigurationFor(page)
        val topNavigation = buildTopNavigation(page)
        val isImmersive = isImmersive(screenConfiguration)
        return Layout(isAdsEnabled(), isImmersive, screenConfiguration, topNavigation)
    }

    private fun buildTopNavigation(page: Page): Layout.TopNavigation {
        val tabs = getTopNavigationTabs(page)
        val isVisible = hasTopNavigationTabs(tabs)
        return Layout.TopNavigation(isVisible, tabs)
    }

    private fun createEmptyTopNavigation(): Layout.TopNavigation {
        return Layout.TopNavigation(false, emptyList())
    }

    private fun updateLayout(page: Page) {
        layoutSubject.onNext(buildLayout(page))
    }

    private fun toScreenViewModel(widgetViewModels: List<WidgetController>): WidgetListViewModel {
        return WidgetListViewModel.FlattenList(widgetViewModels)
    }

    /**
     * Only WidgetPresenter instances start loading here; other controllers are returned as
     * created. Every widget gets eventSubject, so its events join the same stream handled above.
     */
    private fun createWidgetViewModel(model: WidgetModel): WidgetController {
        val widgetViewModel = widgetViewModelFactory.createPresenter(model, eventSubject)
        if (widgetViewModel is WidgetPresenterImpl) {
            widgetViewModel.loadData()
        }
        return widgetViewModel
    }

    /**
     * Replaces the store's whole list rather than appending. Any widget inserted earlier, such as
     * the ad, is dropped from the list.
     */
    private fun addWidgets(widgetModels: List<WidgetModel>) {
        val viewModels = widgetModels.map(::createWidgetViewModel)
        widgetViewModelRepository.setWidgets(viewModels)
    }

    private fun updateCollapsibleItems(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String,
    ) {
        // Builds the toggle as a callback and queues it in the store, so it runs in order with
        // other queued updates such as removeWidget.
        val update = zenbeFenItemsToggler.createToggleCallback(collapsibleRelatedItemModels, heroModuleId)
        widgetViewModelRepository.enqueueUpdate(update)
    }

    /**
     * Queued like other updates. Every widget with the id is removed, and an unknown id leaves the
     * list unchanged.
     */
    private fun removeWidget(widgetId: String) {
        widgetViewModelRepository.enqueueUpdate { widgets ->
            widgets.removeIf { it.widgetId == widgetId }
        }
    }

    /**
     * A null string from the provider becomes "", so the snackbar always gets a non-null message.
     */
    private fun getStringOrEmpty(resId: Int): String = resourcesProvider.getString(resId).orEmpty()

    private fun emitBottomNavigationItemClicked(path: String, title: String) {
        eventSubject.onNext(BottomNavigationItemClickedEvent(path, title))
    }

    private fun emitScreenResult(screenResult: BlickScreenResult?) {
        eventSubject.onNext(ScreenResultEvent(screenResult))
    }

    /**
     * Carries the visibility at fetch time, which onHiddenChanged may have changed since start().
     */
    private fun emitPageLoaded(page: Page) {
        eventSubject.onNext(PageLoadedEvent(isVisibleToUser, page))
    }

    private fun emitPlusIconClicked() {
        eventSubject.onNext(PlusIconClickedEvent)
    }

    private fun emitTopNavigationItemClicked(link: Link, text: String) {
        eventSubject.onNext(TopNavigationItemClickedEvent(link, text))
    }

    /**
     * Emitted on Piano login success and after a completed checkout that asks to close.
     */
    private fun emitReloadWidgets() {
        actionsSubject.onNext(BackNavigationAction)
    }

    private fun emitWidgetsRemoved(removedWidgetIds: List<String>) {
        actionsSubject.onNext(RemoveWidgetsFromCacheAction(removedWidgetIds))
    }

    private fun emitPipEntered() {
        actionsSubject.onNext(PipModeEnteredAction)
    }

    private fun openMyProfile() {
        navigationController.openProfile()
    }

    private fun openSubscriptionOffer() {
        navigationController.openSubscription()
    }

    private fun openSettings() {
        navigationController.openSettings()
    }

    private fun openPlusPage() {
        // The Plus page is always opened at the fixed "/ralbedor/" path, with the current
        // metadata.
        navigationController.goToLink(metadata = metadata, link = "/ralbedor/".toLinkTarget())
    }

    /**
     * Every navigation carries the metadata read at the time of the click. The source stays null
     * except for bottom navigation.
     */
    private fun goToLink(link: Link, source: PageReference.Source? = null) {
        navigationController.goToLink(link = link, metadata = metadata, source = source)
    }

    /**
     * Login is handed to the view as an action rather than opened through navigationController,
     * with the metadata captured now.
     */
    private fun goToLogin(loginCase: String, source: String) {
        actionsSubject.onNext(GoToLoginAction(loginCase, metadata, source))
    }

    private fun goToLoginFromHome() {
        actionsSubject.onNext(GoToLoginFromHomeAction(metadata))
    }

    private fun openLoginFromPiano(pianoTemplateEvent: PianoTemplateEvent) {
        actionsSubject.onNext(GoToLoginFromPianoAction(metadata, pianoTemplateEvent))
    }

    private fun goToLogout() {
        actionsSubject.onNext(GoToLogoutAction(metadata))
    }

    private fun showPianoOverlay(event: Event<ShowTemplate>) {
        actionsSubject.onNext(ShowTemplateEvent(event))
    }

    private fun showUserPopupWindow() {
        actionsSubject.onNext(ShowUserPopupWindowAction)
    }

    private fun scrollToTop() {
        scrollToPosition(0)
    }

    private fun scrollToPosition(position: Int) {
        actionsSubject.onNext(ScrollWidgetToPositionAction(position))
    }

    /**
     * Fixed speed of 8 ms per inch to the first position. Used by the logo click and by
     * reselecting the home item.
     */
    private fun scrollToTopSmooth() {
        smoothScrollToPosition(8.0f, 0)
    }

    /**
     * Refresh failures use this snackbar instead of the error screen that the first load shows.
     */
    private fun showErrorMessage(stringResId: Int) {
        val message = getStringOrEmpty(stringResId)
        actionsSubject.onNext(ShowSnackbarAction(message))
    }

    private fun showError() {
        isErrorScreenVisibleSubject.onNext(true)
    }

    private fun hideError() {
        isErrorScreenVisibleSubject.onNext(false)
    }

    private fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    /**
     * Ends the pull-to-refresh state through an action, separate from the loading subject used by
     * the first load.
     */
    private fun hideRefreshing() {
        actionsSubject.onNext(HideRefreshingAction)
    }
}
