/*
 * Drives one section screen. It loads the section's first page through the page loader and turns
 * the page's widget models into widget controllers held in the widget store. It publishes the
 * layout, the loading and error flags and one-shot SectionAction orders to the fragment on the UI
 * scheduler. UI clicks, Piano template events and attach events arrive on the shared event
 * subject, and coordinator actions arrive on their own stream. All of them are moved to the
 * computation scheduler and routed to navigation, refresh, paging or actions. onViewCreated must
 * run before any event is handled, because it wires every handler into one composite and only then
 * loads the first page; onViewDestroyed undoes it.
 */
package section2

import ch.blick.news.fr.R
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import app.net.target.Link
import logging.Logger
import piano.PianoTemplateEvent
import app.page.Page
import piano.PianoOverlayTemplateEvent
import app.widget4.WidgetModel
import orientation.OrientationMode
import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import actions2.Action
import androidx.lifecycle.ViewModel
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toCardItem
import app.extensions.toLinkTarget
import app.feed.WidgetCoordinator
import app.hero.BottomNavigationPathMapper
import app.hero.PathClassifier
import app.hero.ZenbeFenItemsToggler
import app.immersive.isImmersive
import app.piano.events.ofEventType
import app.resources.ResourceProvider
import app.showaction.AdWelcomeViewModel
import app.sydano.AdWelcomeModelFactory
import app.sydano.SydaNoParams
import app.toolbar.UserToolbarIconLayout
import app.toolbar.UserToolbarIconMapper
import app.ui.binding.FooterAdapter
import app.ui.extensions.observeThresholdItems
import app.ui.nav.AppComponents
import app.ui.nav.ArticleSource
import app.ui.nav.Dismissible
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.ui.nav.WidgetListViewModel
import app.util.withCompletable
import app.widget.WidgetListStore
import app.widget4.WidgetController
import app.widget4.WidgetPresenter
import app.widgets.WidgetPresenterFactory
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate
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
import paging.PageLoader
import piano.experience.StartPianoExperienceUseCase
import section.SectionStatusEvent
import subscription.SubscriptionRepository
import timber.log.Timber
import tracking6.WeldeRexPresenter
import ui.userpopup.ChangeSubscriptionClick
import ui.userpopup.LogoutClick
import ui.userpopup.MyServiceClick
import ui.userpopup.UserItemClick
import ui.userpopup.UserPopupEvent
import uievent.ItemReselectedUiEvent
import uievent.ItemSelectedUiEvent
import uievent.UiEvent as NewsBottomNavigationUiEvent

/**
 * path identifies the section: it is passed to the ad context, the Piano start and the bottom
 * navigation lookup. eventSubject is both read and written, so what notifyUiEvent and
 * sendPianoTemplate push comes back through the handlers wired in onViewCreated.
 */
class SectionViewModel(
    private val activateAdContextUseCase: ActivateContextUseCase,
    private val adWelcomeModelFactory: AdWelcomeModelFactory,
    private val bottomNavigationItemPathProvider: BottomNavigationPathMapper,
    private val cmpConsentDismissible: Dismissible,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val eventSubject: Subject<AppEvent>,
    private val metadataProvider: ArticleSource,
    private val navigationController: PageNavigator,
    private val pageLoader: PageLoader<Page, Int>,
    private val path: String,
    private val pathClassifier: PathClassifier,
    private val resetAdPlacementPositionCounterUseCase: ResetPlacementCounterUseCase,
    private val resourcesProvider: ResourceProvider,
    private val screenViewModelsSubject: Subject<WidgetListViewModel>,
    private val sectionTrackingEventDispatcher: WeldeRexPresenter,
    private val source: PageReference.Source?,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
    private val userToolbarIconLayoutMapper: UserToolbarIconMapper,
    private val widgetCoordinator: WidgetCoordinator,
    private val widgetViewModelFactory: WidgetPresenterFactory,
    private val widgetViewModelRepository: WidgetListStore,
) : ViewModel() {

    companion object {
        /**
         * Used before any layout is built, and by getScreenConfiguration when the layout subject
         * holds no value.
         */
        private val DEFAULT_SCREEN_CONFIGURATION = OrientationMode.DEFAULT

        /** The next page is requested once the widget this far from the end is attached. */
        private const val NEXT_PAGE_THRESHOLD = 3
    }

    /**
     * One-shot orders for the fragment; a fragment that subscribes later does not get old ones.
     */
    private val actionsSubject: Subject<SectionAction> = PublishSubject.create()
    /**
     * Holds every handler subscription and every running page load. onViewDestroyed clears it,
     * which cancels loads still in flight. clear() leaves the container usable, so a later
     * onViewCreated can add to it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Every section handler reads the shared stream through this, so it runs on the computation
     * scheduler rather than on the emitting thread. Being lazy, the observeOn chain is built once
     * and shared by each subscription.
     */
    private val eventsOnBackgroundThread: Observable<AppEvent> by lazy {
        eventSubject.observeOn(computationScheduler)
    }
    /**
     * Resolved through Koin on first use, with the shared event subject as its parameter;
     * updateCollapsibleItems is its only user in this class.
     */
    private val zenbeFenItemsToggler: ZenbeFenItemsToggler by inject(
        ZenbeFenItemsToggler::class.java,
        parameters = { parametersOf(eventSubject) }
    )
    /**
     * Starts false. showError sets it after a failed first load, and reloadAfterError clears it
     * before loading again.
     */
    private val isErrorScreenVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts true, so the loading screen is up even before the first load subscribes.
     */
    private val isLoadingVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    private var isVisibleToUser = true
    /**
     * Built on first access, so the initial layout reads the feature flags then rather than at
     * construction. As a BehaviorSubject it replays the latest layout to each new subscriber, and
     * getCurrentLayout reads it synchronously.
     */
    private val layoutSubject: BehaviorSubject<SectionFragment.Layout> by lazy {
        BehaviorSubject.createDefault(createInitialLayout())
    }

    /**
     * Each read calls events() on the use case again; refresh reads it anew to rebind the
     * tracking.
     */
    private val pianoExperienceEvents: Observable<Event<EventType>>
        get() = startPianoExperienceUseCase.events()

    /**
     * Read from the store at each access; this class keeps no list of its own.
     */
    private val widgetViewModels: List<WidgetController>
        get() = widgetViewModelRepository.widgets

    /**
     * The metadata of the loaded section page; null until the first page is loaded.
     */
    fun getMetadata(): Metadata? = metadataProvider.metadata

    /**
     * Everything is wired in one pass. A second call without onViewDestroyed in between subscribes
     * each handler twice, so each event would then be handled twice.
     */
    fun onViewCreated() {
        widgetCoordinator.refreshWidgetsAndStart()
        // The tracking keeps its own subscription to the Piano stream; clearSubscriptions in
        // onViewDestroyed ends it, not disposables.
        sectionTrackingEventDispatcher.subscribePianoExperienceEvents(pianoExperienceEvents)
        handlePianoExperienceEvents(pianoExperienceEvents.observeOn(computationScheduler))
            .addTo(disposables)
        handlePianoTemplateEvents(eventsOnBackgroundThread.ofType(PianoOverlayTemplateEvent::class.java))
            .addTo(disposables)
        // Receives the events the fragment passes to notifyUiEvent and any other Action emitted on
        // the shared subject.
        handleUiEvents(eventsOnBackgroundThread.ofType(Action::class.java))
            .addTo(disposables)
        handleWidgetCoordinatorActions(widgetCoordinator.actions)
            .addTo(disposables)
        // Each new widget list from the store is republished as one flattened screen model.
        handleWidgetViewModels(widgetViewModelRepository.widgetsStream)
            .addTo(disposables)
        // Shares the store's widget stream with the handler above; the attach events are what
        // trigger the threshold check.
        handleNextPageRequests(
            widgetViewModelRepository.widgetsStream,
            eventsOnBackgroundThread.ofType(app.attach.AttachEvent::class.java),
        ).addTo(disposables)
        // Last, so that every handler above is in place when the first page arrives.
        loadFirstPage()
    }

    /**
     * The coordinator and the tracking stop before the widgets are released, so neither acts on
     * a released widget.
     */
    fun onViewDestroyed() {
        widgetCoordinator.dispose()
        sectionTrackingEventDispatcher.clearSubscriptions()
        // Cancels every handler and any running page load before the widgets are released.
        disposables.clear()
        widgetViewModels.forEach { it.release() }
        widgetViewModelRepository.unsubscribe()
    }

    /**
     * Only widgets present now get the flag; widgets added later are not told from here.
     */
    fun onHiddenChanged(hidden: Boolean) {
        isVisibleToUser = !hidden
        widgetViewModels.forEach { it.setHidden(hidden) }
    }

    fun onPipModeChanged(isInPipMode: Boolean) {
        // Only entering picture-in-picture is reported: the fragment then shows the bottom bar.
        if (isInPipMode) {
            actionsSubject.onNext(RefreshAction)
        }
    }

    /**
     * Wraps the result of the screen returned from, which may be null, into an event on the shared
     * subject.
     */
    fun onNavigationBack(screenResult: BlickScreenResult?) {
        eventSubject.onNext(SectionNavigationBackEvent(screenResult))
    }

    /**
     * After a login that began from a Piano template succeeds, the fragment receives CloseAction.
     */
    fun onLoginFromPianoSuccess() {
        Timber.d("Login from piano SUCCESS")
        actionsSubject.onNext(CloseAction)
    }

    /**
     * The event goes onto the shared subject and comes back, on the computation scheduler, through
     * handleUiEvents.
     */
    fun notifyUiEvent(uiEvent: Action) {
        eventSubject.onNext(uiEvent)
    }

    /**
     * Builds the overlay event from the template's module name and the template event.
     * handlePianoTemplateEvents then routes it by event name and target.
     */
    fun sendPianoTemplate(pianoTemplateEvent: PianoTemplateEvent, showTemplateEvent: Event<ShowTemplate>) {
        eventSubject.onNext(
            PianoOverlayTemplateEvent(showTemplateEvent.eventModuleParams.moduleName, pianoTemplateEvent)
        )
    }

    /**
     * Passes false to the loader, where refresh passes true. Because doOnSuccess callbacks run in
     * chain order, the Piano experience starts before the widgets are replaced. hideLoading runs
     * on success, failure or disposal alike.
     */
    fun loadFirstPage() {
        // The loading screen shows while the first page loads; only a failure shows the error
        // screen, and the Piano experience starts with the loaded page's metadata.
        fetchFirstPage(false)
            .doOnSubscribe { showLoading() }
            .doOnSuccess { page -> startPianoExperienceUseCase.start(metadata = page.metadata, path = path) }
            .doOnSuccess(PageLoadedForwarder())
            .doOnError { showError() }
            .doFinally { hideLoading() }
            .subscribe({ FirstPageLoadedLogger(it) }, { PageLoadingErrorLogger(it) })
            .addTo(disposables)
    }

    /**
     * Clears the error screen first, then loadFirstPage shows the loading screen; a second failure
     * shows the error again.
     */
    fun reloadAfterError() {
        isErrorScreenVisibleSubject.onNext(false)
        loadFirstPage()
    }

    /**
     * Passes true to the loader. Unlike loadFirstPage, it neither shows the loading screen nor
     * starts the Piano experience. OpenSearchAction is sent whatever the outcome.
     */
    fun refresh() {
        // A failed refresh keeps the content on screen and only shows a message.
        fetchFirstPage(true)
            .doOnSuccess {
                // Runs before PageLoadedForwarder replaces the widgets, since chained doOnSuccess
                // callbacks run in order.
                widgetCoordinator.reset()
                sectionTrackingEventDispatcher.rebindPianoEvents(pianoExperienceEvents)
            }
            .doOnSuccess(PageLoadedForwarder())
            .doOnError { showErrorMessage(R.string.article_error_title) }
            .doFinally { actionsSubject.onNext(OpenSearchAction) }
            .subscribe({ RefreshCompletedLogger(it) }, { RefreshErrorLogger(it) })
            .addTo(disposables)
    }

    /**
     * Loads the page after the last one shown and appends its widgets; the footer shows the
     * loading state meanwhile and the error state (with its retry button) on failure.
     */
    fun loadNextPage() {
        // The section status event fires before the widgets reach the store. A next page does not
        // update the layout, unlike fetchFirstPage. This method does not check canLoadNextPage
        // itself: handleNextPageRequests does, the retry path does not.
        pageLoader.loadNextPage()
            .observeOn(computationScheduler)
            .doOnSubscribe { emitFooterState(FooterAdapter.FooterState.LoadingState) }
            .doOnSuccess(SectionPageFetchedForwarder())
            .map(TopicWidgetsMapper)
            .doOnSuccess(WidgetsAddForwarder())
            .doOnSuccess { emitFooterState(FooterAdapter.FooterState.IdleState) }
            .doOnError { emitFooterState(FooterAdapter.FooterState.ErrorState) }
            .subscribe({ NextPageLogger(it) }, { PageLoadingErrorLogger(it) })
            .addTo(disposables)
    }

    /**
     * A next page may be requested only when a page is loaded, another page follows and no load
     * is running.
     */
    fun canLoadNextPage(): Boolean = !pageLoader.isLoading && pageLoader.hasCurrentPage()

    /**
     * Shared by loadFirstPage and refresh. Both ad use cases are invoked when this chain is built,
     * on every call of this method, and are joined to the page load through withCompletable. The
     * section status and the layout are then updated; callers add widget handling and the UI
     * state.
     */
    private fun fetchFirstPage(forceRefresh: Boolean): Single<Page> {
        return pageLoader.refresh(forceRefresh)
            .observeOn(computationScheduler)
            .withCompletable(resetAdPlacementPositionCounterUseCase())
            .withCompletable(activateAdContextUseCase(path))
            .doOnSuccess(SectionPageFetchedForwarder())
            .doOnSuccess { updateLayout(it) }
    }

    /**
     * Splits the Action stream by type and gathers the sub-handlers in one composite, so
     * onViewCreated adds a single disposable. An event matching none of these types is ignored.
     */
    private fun handleUiEvents(uiEvents: Observable<Action>): Disposable {
        val subscriptions = CompositeDisposable()
        handleSectionUiEvents(uiEvents.ofType(UiEvent::class.java)).addTo(subscriptions)
        handleBottomNavigationEvents(uiEvents.ofType(NewsBottomNavigationUiEvent::class.java)).addTo(subscriptions)
        handleImmersiveTabLayoutEvents(uiEvents.ofType(ImmersiveTabLayout.Event::class.java)).addTo(subscriptions)
        handleImmersiveToolbarEvents(uiEvents.ofType(ImmersiveToolbar.Event::class.java)).addTo(subscriptions)
        handleUserPopupWindowEvents(uiEvents.ofType(UserPopupEvent::class.java)).addTo(subscriptions)
        // The footer's retry button loads the next page directly, without the canLoadNextPage
        // check.
        uiEvents.ofType(WidgetRecyclerView.RetryEvent::class.java)
            .subscribe({ loadNextPage() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    private fun handleSectionUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        // A home click reloads the first page through refresh, so the current content stays if
        // that fails.
        uiEvents.ofType(HomeClickedEvent::class.java)
            .subscribe({ refresh() }, Timber::e)
            .addTo(subscriptions)
        uiEvents.ofType(DrawerOpenedEvent::class.java)
            .subscribe({ reloadAfterError() }, Timber::e)
            .addTo(subscriptions)
        uiEvents.ofType(SettingsOpenedEvent::class.java)
            .subscribe({ navigationController.close() }, Timber::e)
            .addTo(subscriptions)
        // Only a click on the user menu item passes MenuItemFilter.
        uiEvents.ofType(ToolbarItemClickEvent::class.java)
            .filter(MenuItemFilter)
            .subscribe({ onUserIconClick() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    private fun handleBottomNavigationEvents(uiEvents: Observable<NewsBottomNavigationUiEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        // The item id is mapped to a section path, and the selection is reported with that path
        // and the item title. The path is then opened with the bottom navigation as source;
        // goToLink drops it if no metadata is loaded yet.
        uiEvents.ofType(ItemSelectedUiEvent::class.java)
            .map { Pair(bottomNavigationItemPathProvider.pathForItem(it.id), it.title) }
            .doOnNext { eventSubject.onNext(BottomNavigationItemSelectedEvent(it.first, it.second)) }
            .subscribe({ goToLink(it.first.toLinkTarget(), PageReference.Source.BOTTOM_NAVIGATION) }, Timber::e)
            .addTo(subscriptions)
        // Reselecting the current tab scrolls the list to the top.
        uiEvents.ofType(ItemReselectedUiEvent::class.java)
            .subscribe({ scrollToTopSmooth() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    /**
     * TopicTabFilter removes tabs whose tag is not a Page.Topic before TopicTabMapper casts the
     * tag, so the cast never sees another type.
     */
    private fun handleImmersiveTabLayoutEvents(uiEvents: Observable<ImmersiveTabLayout.Event>): Disposable {
        // Only tabs that carry a Page.Topic react; the click is reported before the navigation.
        return uiEvents
            .ofType(ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent::class.java)
            .filter(TopicTabFilter)
            .map(TopicTabMapper)
            .doOnNext { eventSubject.onNext(TopNavigationItemClickEvent(it.link, it.text)) }
            .map(TopicContentMapper)
            .subscribe(TopicLinkOpenForwarder()) { TopicLinkErrorLogger(it) }
    }

    private fun handleImmersiveToolbarEvents(uiEvents: Observable<ImmersiveToolbar.Event>): Disposable {
        val subscriptions = CompositeDisposable()
        uiEvents.ofType(ImmersiveToolbar.BlickLogoClick::class.java)
            .subscribe({ scrollToTopSmooth() }, Timber::e)
            .addTo(subscriptions)
        // ReloadEvent is emitted before the subscription check, whichever branch follows.
        uiEvents.ofType(ImmersiveToolbar.RalbeDorLogoClick::class.java)
            .doOnNext { eventSubject.onNext(ReloadEvent) }
            .subscribe({
                // Read on every click, so a purchase made meanwhile counts on the next one.
                if (subscriptionRepository.hasActiveSubscription()) {
                    // Like any goToLink, this needs section metadata; with none loaded, the click
                    // only logs.
                    goToLink("/ralbedor/".toLinkTarget())
                } else {
                    navigationController.openSubscription()
                }
            }, Timber::e)
            .addTo(subscriptions)
        uiEvents.ofType(ImmersiveToolbar.UserClick::class.java)
            .subscribe({ onUserIconClick() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    private fun handleUserPopupWindowEvents(uiEvents: Observable<UserPopupEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        uiEvents.ofType(ChangeSubscriptionClick::class.java)
            .subscribe({ navigationController.openSettings() }, Timber::e)
            .addTo(subscriptions)
        uiEvents.ofType(LogoutClick::class.java)
            .subscribe({ actionsSubject.onNext(ClearHistoryAction) }, Timber::e)
            .addTo(subscriptions)
        // The link comes from the app configuration's icon URL, turned by toCardItem into the Link
        // that LinkOpenForwarder opens, not from the page.
        uiEvents.ofType(MyServiceClick::class.java)
            .map { configuration.resultHandler.iconUrl.toCardItem() }
            .subscribe(LinkOpenForwarder()) { UserMenuErrorLogger()(it) }
            .addTo(subscriptions)
        uiEvents.ofType(UserItemClick::class.java)
            .subscribe({ navigationController.openProfile() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    /**
     * onViewCreated passes the Piano experience events already moved to the computation scheduler;
     * an error ends this subscription after logging.
     */
    fun handlePianoExperienceEvents(events: Observable<Event<EventType>>): Disposable {
        // Only modal templates are shown over the section.
        return events
            .filter(ShowTemplateFilter)
            .ofEventType<ShowTemplate>()
            .filter(ModalTemplateFilter)
            .subscribe(PianoOverlayForwarder(this)) { PianoContentErrorLogger()(it) }
    }

    /**
     * Every event reaches all four branches. The close branch needs the name piano_click_close.
     * The content and login branches both need piano_click and differ by target (content versus
     * login), so none of these three fire for the same event.
     */
    fun handlePianoTemplateEvents(events: Observable<PianoOverlayTemplateEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        events.filter(PianoCloseFilter)
            .subscribe({ actionsSubject.onNext(CloseAction) }) { PianoCloseErrorLogger()(it) }
            .addTo(subscriptions)
        // A click on content with a link opens the link.
        events.filter(PianoContentFilter)
            .filter(ContentEventFilter)
            .filter(NonBlankLinkFilter)
            .map(LinkTargetMapper)
            .subscribe(LinkOpenForwarder()) { PianoClickErrorLogger()(it) }
            .addTo(subscriptions)
        // Shares NonBlankLinkFilter and LinkTargetMapper with the content branch, so blank links
        // are dropped here too.
        events.filter(ExternalLinkFilter)
            .filter(NonBlankLinkFilter)
            .map(LinkTargetMapper)
            .subscribe(LinkOpenForwarder()) { LinkOpenErrorLogger()(it) }
            .addTo(subscriptions)
        // A click on the template's login element opens the login; one without a login case is
        // dropped.
        events.map(TrackingEventMapper)
            .filter(PianoClickFilter)
            .filter(LoginEventFilter)
            .filter { it.loginCase != null }
            .subscribe(PianoLoginForwarder()) { PianoLoginErrorLogger()(it) }
            .addTo(subscriptions)
        return subscriptions
    }

    /**
     * Moves coordinator actions to the computation scheduler. As with every handler here, an error
     * ends the subscription, and later actions go unhandled until onViewCreated wires it again.
     */
    fun handleWidgetCoordinatorActions(actions: Observable<WidgetCoordinator.WidgetAction>): Disposable {
        return actions
            .observeOn(computationScheduler)
            .subscribe(CoordinatorActionForwarder(this)) { WidgetUpdateErrorLogger(it) }
    }

    /**
     * Each list from the store becomes one screen model published to screenViewModelsSubject.
     */
    fun handleWidgetViewModels(widgetViewModelsObservable: Observable<List<WidgetController>>): Disposable {
        return widgetViewModelsObservable
            .observeOn(computationScheduler)
            .map(ScreenViewModelMapper(this))
            .subscribe(ScreenViewModelsPublisher(screenViewModelsSubject)) { WidgetUpdateErrorLogger(it) }
    }

    /**
     * Requests the next page once the widget NEXT_PAGE_THRESHOLD from the end is attached.
     */
    fun handleNextPageRequests(
        widgetViewModelsObservable: Observable<List<WidgetController>>,
        recyclerViewEvents: Observable<app.attach.AttachEvent>,
    ): Disposable = widgetViewModelsObservable
        .observeOn(computationScheduler)
        .observeThresholdItems(NEXT_PAGE_THRESHOLD, recyclerViewEvents)
        .filter { canLoadNextPage() }
        .subscribe({ loadNextPage() }, Timber::e)

    /**
     * GoToLoginAction carries the current section metadata, which is null before the first page
     * has loaded. RefreshAction runs refresh on the computation thread the action arrived on.
     */
    fun handleWidgetCoordinatorAction(action: WidgetCoordinator.WidgetAction) {
        // Actions not listed here do not concern the section screen and are only logged.
        when (action) {
            is WidgetCoordinator.GoToLoginAction ->
                actionsSubject.onNext(GoToLoginAction(action.loginCase, getMetadata(), action.source))
            is WidgetCoordinator.LoadSydaNoAction -> actionsSubject.onNext(ShowSydaNoAction(action.sydaNoParams))
            is WidgetCoordinator.RefreshAction -> refresh()
            is WidgetCoordinator.RemoveWidgetAction -> removeWidget(action.widgetId)
            is WidgetCoordinator.ScrollToWidgetAfterSydaNoAction -> onAdWelcomeClosed(action.adWelcomeViewModel)
            is WidgetCoordinator.ToggleHeroModuleRelatedItemsAction ->
                updateCollapsibleItems(action.collapsibleRelatedItemModels, action.heroModuleId)
            else -> Timber.e("Unexpected widget coordinator action on section: $action")
        }
    }

    /**
     * Wraps the whole list as one FlattenList; no widget is filtered out here.
     */
    fun mapToScreenViewModels(widgetViewModels: List<WidgetController>): WidgetListViewModel =
        WidgetListViewModel.FlattenList(widgetViewModels)

    fun showPianoOverlay(event: Event<ShowTemplate>) {
        actionsSubject.onNext(ShowTemplateAction(event))
    }

    /**
     * Reported for every fetched page, whether first, refreshed or next, before its widgets are
     * handled.
     */
    fun emitSectionPageFetchedEvent(page: Page) {
        eventSubject.onNext(SectionStatusEvent(page))
    }

    /**
     * fetchFirstPage calls this for each first or refreshed page, so the layout follows the latest
     * such page.
     */
    fun updateLayout(page: Page) {
        layoutSubject.onNext(buildLayout(page))
    }

    /**
     * Replaces the widgets with the page's; the old ones are released and their ids reported as
     * removed from the recycler's cache.
     */
    fun updateWidgetViewModels(page: Page) {
        // Kept in a local before the store is replaced, so the ids and releases below refer to the
        // outgoing widgets.
        val currentWidgetViewModels = widgetViewModels
        // The ids are collected before release, so the recycler can drop exactly these from its
        // cache.
        val removedWidgetIds = currentWidgetViewModels.map { it.widgetId }
        currentWidgetViewModels.forEach { it.release() }
        // Each new controller is created, and a WidgetPresenter starts loading its data, before
        // the list is set.
        widgetViewModelRepository.setWidgets(page.widgetModels.map(::createWidgetViewModel))
        actionsSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(removedWidgetIds))
        // After a full replacement the footer is idle, which clears any loading or error state
        // left by a next-page load.
        emitFooterState(FooterAdapter.FooterState.IdleState)
    }

    fun onSydaNoLoaded(height: Int, sydaNoParams: SydaNoParams) {
        // The factory turns the welcome ad model into an AdWelcomeViewModel; it goes in first.
        val adWelcomeViewModel = createWidgetViewModel(
            adWelcomeModelFactory.createSydaNo(height, sydaNoParams)
        ) as AdWelcomeViewModel
        // Index 0 puts the welcome ad above every page widget. The cast above throws if the
        // presenter factory returns another type for this model.
        widgetViewModelRepository.insertWidget(0, adWelcomeViewModel)
    }

    /**
     * The welcome ad fills the room between the app bar and the bottom navigation; in immersive
     * mode the content starts under the app bar, so it takes the height down to the bottom bar.
     */
    fun calculateSydaNoHeight(appBarLayoutBottom: Int, bottomNavigationTop: Int): Int =
        when (getScreenConfiguration()) {
            // Example: app bar bottom 200 and bottom navigation top 1800 give 1800 in immersive
            // mode and 1600 otherwise.
            OrientationMode.IMMERSIVE -> bottomNavigationTop
            else -> bottomNavigationTop - appBarLayoutBottom
        }

    /** Only immersive mode offsets the welcome ad, by the app bar's bottom. */
    fun calculateSydaNoOffsetTop(appBarLayoutBottom: Int): Int? =
        when (getScreenConfiguration()) {
            // Non-immersive layouts return null, meaning no offset.
            OrientationMode.IMMERSIVE -> appBarLayoutBottom
            else -> null
        }

    /**
     * A section opened from a link inside the app (no source, or a text box widget) shows a back
     * button; one opened from the bottom navigation, a deep link or a push does not.
     */
    fun isInternalSource(): Boolean =
        source == null || source == PageReference.Source.TEXT_BOX_WIDGET

    /** The bottom navigation item the section belongs to; sections without their own tab belong to the menu. */
    fun getSelectedBottomNavigationItem(): Int = when (pathClassifier.getSection(path)) {
        // The when covers each SectionType without an else, so a new type must be mapped here
        // before the code compiles.
        PathClassifier.SectionType.SPORT -> R.id.item_bottom_navigation_sport
        PathClassifier.SectionType.VIDEO -> R.id.item_bottom_navigation_video
        PathClassifier.SectionType.MONEY -> R.id.item_bottom_navigation_money
        PathClassifier.SectionType.OTHER -> R.id.item_bottom_navigation_menu
    }

    /**
     * The subject starts with the initial layout, so the fallback applies only once it holds no
     * value.
     */
    fun getCurrentLayout(): SectionFragment.Layout = layoutSubject.value ?: createInitialLayout()

    /**
     * Each subscriber first gets the latest layout, then every later one, on the UI scheduler.
     */
    fun getLayoutEvents(): Observable<SectionFragment.Layout> = layoutSubject.observeOn(uiScheduler)

    /**
     * hide() keeps subscribers from casting back to the subject and pushing actions themselves.
     */
    fun getActionEvents(): Observable<SectionAction> = actionsSubject.hide().observeOn(uiScheduler)

    /**
     * Each subscriber gets the current flag first. distinctUntilChanged drops repeats, such as the
     * false from reloadAfterError after the initial false.
     */
    fun observeErrorScreenVisible(): Observable<Boolean> =
        isErrorScreenVisibleSubject.distinctUntilChanged().observeOn(uiScheduler)

    /**
     * Successive true values from back-to-back loads reach a subscriber only once.
     */
    fun observeLoadingVisible(): Observable<Boolean> =
        isLoadingVisibleSubject.distinctUntilChanged().observeOn(uiScheduler)

    /**
     * The same store stream the handlers use, moved to the UI scheduler.
     */
    fun getWidgetViewModels(): Observable<List<WidgetController>> =
        widgetViewModelRepository.widgetsStream.observeOn(uiScheduler)

    /** The user icon of the toolbars, following the signed-in user. */
    fun getLayoutState(): Observable<UserToolbarIconLayout> =
        userRepository.userFlow
            .map(ToolbarLayoutMapper(userToolbarIconLayoutMapper))
            .observeOn(uiScheduler)

    private fun onUserIconClick() {
        // Signed in: the user menu; otherwise the login.
        if (userRepository.isLoggedIn) {
            actionsSubject.onNext(BackPressedAction)
        } else {
            // Both the metadata and the title are null before the first page, since the initial
            // layout has no title.
            actionsSubject.onNext(GoToLoginFromSectionAction(getMetadata(), getCurrentLayout().title))
        }
    }

    private fun goToLoginFromPiano(pianoTemplateEvent: PianoTemplateEvent) {
        actionsSubject.onNext(GoToLoginFromPianoAction(getMetadata(), pianoTemplateEvent))
    }

    /**
     * source defaults to null, which is the source the link openers use.
     */
    private fun goToLink(link: Link, source: PageReference.Source? = null) {
        // Timber.e returns Unit, so returning its result ends this function early after logging;
        // without metadata, nothing is opened.
        val metadata = getMetadata() ?: return Timber.e("No section metadata to open $link")
        navigationController.goToLink(link = link, metadata = metadata, source = source)
    }

    private fun addWidgetsToWidgetViewModelRepository(widgetModels: List<WidgetModel>) {
        widgetViewModelRepository.replaceAllWidgets(widgetModels.map(::createWidgetViewModel))
    }

    /**
     * Every widget is created here. The factory gets the shared event subject, so widgets emit
     * onto the stream this class reads; only a WidgetPresenter starts loading at creation.
     */
    private fun createWidgetViewModel(model: WidgetModel): WidgetController {
        val widgetViewModel = widgetViewModelFactory.createPresenter(model, eventSubject)
        if (widgetViewModel is WidgetPresenter) {
            widgetViewModel.loadData()
        }
        return widgetViewModel
    }

    private fun removeWidget(widgetId: String) {
        val matchesWidgetId = WidgetIdMatcher(widgetId)
        // The removal is queued on the store rather than applied at once; removeIf drops every
        // entry the matcher accepts.
        widgetViewModelRepository.enqueueUpdate { widgets -> widgets.removeIf(matchesWidgetId) }
    }

    /**
     * The toggle callback, built from the related items and the hero module id, is queued on the
     * store like a removal.
     */
    private fun updateCollapsibleItems(collapsibleRelatedItemModels: List<WidgetModel>, heroModuleId: String) {
        widgetViewModelRepository.enqueueUpdate(
            zenbeFenItemsToggler.createToggleCallback(collapsibleRelatedItemModels, heroModuleId)
        )
    }

    private fun onAdWelcomeClosed(adWelcomeViewModel: AdWelcomeViewModel) {
        // Immersive pages go back to the top; others scroll to the widget after the closed ad.
        if (getScreenConfiguration() == OrientationMode.IMMERSIVE) {
            actionsSubject.onNext(RetryAction)
        } else {
            // The closed ad must still be in the list and not be its last entry: index -1 or the
            // last index scrolls nowhere.
            val index = widgetViewModels.indexOf(adWelcomeViewModel)
            if (index != -1 && index < widgetViewModels.lastIndex) {
                // Example: an ad at index 0 of 5 widgets scrolls to position 1. null passes no
                // speed, unlike scrollToTopSmooth's 8.0f.
                actionsSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(null, index + 1))
            }
        }
    }

    private fun scrollToTopSmooth() {
        // 8 ms per inch: a fast smooth scroll to the top.
        actionsSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(8.0f, 0))
    }

    private fun emitFooterState(footerState: FooterAdapter.FooterState) {
        actionsSubject.onNext(UpdateFooterStateAction(footerState))
    }

    /**
     * A missing string becomes an empty snackbar text rather than null.
     */
    private fun showErrorMessage(stringResId: Int) {
        actionsSubject.onNext(ShowSnackbarAction(resourcesProvider.getString(stringResId).orEmpty()))
    }

    private fun showError() {
        isErrorScreenVisibleSubject.onNext(true)
    }

    private fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    /**
     * Read from the current layout, so it is DEFAULT until a page is loaded. The welcome ad sizing
     * and the ad-closed scroll both decide through this.
     */
    private fun getScreenConfiguration(): OrientationMode =
        layoutSubject.value?.screenConfiguration ?: DEFAULT_SCREEN_CONFIGURATION

    /**
     * Decides only the RalbeDor logo's visibility, in both the initial and the built layout.
     */
    private fun isAdsEnabled(): Boolean = configuration.featureFlags.isEnabled()

    /**
     * Before a page is loaded the plain toolbar shows, without title or tabs.
     */
    private fun createInitialLayout(): SectionFragment.Layout = SectionFragment.Layout(
        isRalbeDorLogoVisible = isAdsEnabled(),
        isImmersiveToolbarGradientVisible = false,
        isImmersiveToolbarVisible = false,
        isToolbarVisible = true,
        screenConfiguration = DEFAULT_SCREEN_CONFIGURATION,
        title = null,
        topNavigation = SectionFragment.Layout.TopNavigation(false, emptyList()),
    )

    /**
     * An immersive page shows the immersive toolbar over its gradient; any other the plain
     * toolbar with the section title. The tabs are the page's topics.
     */
    private fun buildLayout(page: Page): SectionFragment.Layout {
        // The page's immersive flag decides; any page not immersive gets DEFAULT.
        val screenConfiguration = if (page.isImmersive()) OrientationMode.IMMERSIVE else OrientationMode.DEFAULT
        val isImmersive = screenConfiguration == OrientationMode.IMMERSIVE
        // Each topic becomes a tab built from the topic and its text; a page with null topics
        // gives no tabs.
        val tabs = page.topics?.map { topic -> ImmersiveTabLayout.Tab(topic, topic.text) } ?: emptyList()
        // The top navigation shows only with at least one tab: a page with 3 topics shows 3 tabs,
        // and one with none hides the bar.
        return SectionFragment.Layout(
            isRalbeDorLogoVisible = isAdsEnabled(),
            isImmersiveToolbarGradientVisible = isImmersive,
            isImmersiveToolbarVisible = isImmersive,
            isToolbarVisible = !isImmersive,
            screenConfiguration = screenConfiguration,
            title = page.metadata.title,
            topNavigation = SectionFragment.Layout.TopNavigation(tabs.isNotEmpty(), tabs),
        )
    }

    /**
     * The success consumers ignore the page and only log.
     */
    object FirstPageLoadedLogger : Function1<Page, Unit> {
        override fun invoke(firstPage: Page) = Logger.log("First page loaded successfully.")
    }

    object RefreshCompletedLogger : Function1<Page, Unit> {
        override fun invoke(refreshedPage: Page) = Logger.log("Refresh completed successfully.")
    }

    /**
     * Receives the errors from loadFirstPage and loadNextPage after doOnError has already updated
     * the UI.
     */
    object PageLoadingErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    object TopicLinkErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    object RefreshErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    object WidgetUpdateErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    /**
     * Implements invoke by delegating to the Logger.e function reference.
     */
    class PageFetchErrorLogger : Function1<Throwable, Unit> by Logger::e

    class PianoContentErrorLogger : Function1<Throwable, Unit> by Logger::e

    class UserMenuErrorLogger : Function1<Throwable, Unit> by Logger::e

    class TopicTabErrorLogger : Function1<Throwable, Unit> by Logger::e

    /**
     * Unwraps the template event, so the login filters test its name and target directly.
     */
    object TrackingEventMapper : Function1<PianoOverlayTemplateEvent, PianoTemplateEvent> {
        override fun invoke(pianoOverlayTemplateEvent: PianoOverlayTemplateEvent): PianoTemplateEvent =
            pianoOverlayTemplateEvent.pianoTemplateEvent
    }

    object PianoCloseFilter : Function1<PianoOverlayTemplateEvent, Boolean> {
        /**
         * Exact string match: a name differing in case or spacing does not pass.
         */
        override fun invoke(trackingEvent: PianoOverlayTemplateEvent): Boolean = trackingEvent.pianoTemplateEvent.eventName == "piano_click_close"
    }

    object PianoContentFilter : Function1<PianoOverlayTemplateEvent, Boolean> {
        override fun invoke(trackingEvent: PianoOverlayTemplateEvent): Boolean = trackingEvent.pianoTemplateEvent.eventName == "piano_click"
    }

    object ContentEventFilter : Function1<PianoOverlayTemplateEvent, Boolean> {
        override fun invoke(trackingEvent: PianoOverlayTemplateEvent): Boolean = trackingEvent.pianoTemplateEvent.eventTarget == "content"
    }

    /**
     * Same event name as PianoContentFilter, tested on the unwrapped event.
     */
    object PianoClickFilter : Function1<PianoTemplateEvent, Boolean> {
        override fun invoke(pianoEvent: PianoTemplateEvent): Boolean =
            pianoEvent.eventName == "piano_click"
    }

    object LoginEventFilter : Function1<PianoTemplateEvent, Boolean> {
        override fun invoke(pianoEvent: PianoTemplateEvent): Boolean =
            pianoEvent.eventTarget == "login"
    }

    class PianoLoginErrorLogger : Function1<Throwable, Unit> by Logger::e

    class PianoCloseErrorLogger : Function1<Throwable, Unit> by Logger::e

    class PianoClickErrorLogger : Function1<Throwable, Unit> by Logger::e

    class WidgetAddErrorLogger : Function1<Throwable, Unit> by Logger::e

    /**
     * Inner, so it reaches this instance's updateWidgetViewModels; each load creates a new
     * forwarder.
     */
    inner class PageLoadedForwarder : Function1<Page, Unit> {
        override fun invoke(page: Page) = updateWidgetViewModels(page)
    }

    inner class WidgetsAddForwarder : Function1<List<WidgetModel>, Unit> {
        override fun invoke(widgets: List<WidgetModel>) = addWidgetsToWidgetViewModelRepository(widgets)
    }

    /**
     * Returns the page's widget models as they are.
     */
    object TopicWidgetsMapper : Function1<Page, List<WidgetModel>> {
        override fun invoke(page: Page): List<WidgetModel> = page.widgetModels
    }

    inner class PianoLoginForwarder : Function1<PianoTemplateEvent, Unit> {
        override fun invoke(pianoEvent: PianoTemplateEvent) = goToLoginFromPiano(pianoEvent)
    }

    /**
     * Unchecked cast, so it runs only after TopicTabFilter has passed the tab.
     */
    object TopicTabMapper : Function1<ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent, Page.Topic> {
        override fun invoke(tabClickEvent: ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent): Page.Topic =
            tabClickEvent.tab.tag as Page.Topic
    }

    object TopicTabFilter : Function1<ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent, Boolean> {
        override fun invoke(tabClickEvent: ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent): Boolean =
            tabClickEvent.tab.tag is Page.Topic
    }

    object TopicContentMapper : Function1<Page.Topic, Link> {
        override fun invoke(topic: Page.Topic): Link = topic.link
    }

    // Opens the link with the default source.
    inner class TopicLinkOpenForwarder : Function1<Link, Unit> {
        override fun invoke(link: Link) = goToLink(link)
    }

    /**
     * Same action as TopicLinkOpenForwarder, used for Piano and user menu links.
     */
    inner class LinkOpenForwarder : Function1<Link, Unit> {
        override fun invoke(link: Link) = goToLink(link)
    }

    inner class SectionPageFetchedForwarder : Function1<Page, Unit> {
        override fun invoke(page: Page) = emitSectionPageFetchedEvent(page)
    }

    /**
     * Passes only the user menu item's id.
     */
    object MenuItemFilter : Function1<ToolbarItemClickEvent, Boolean> {
        override fun invoke(event: ToolbarItemClickEvent): Boolean =
            event.itemId == R.id.ic_user_menu
    }

    class LinkOpenErrorLogger : Function1<Throwable, Unit> by Logger::e
}
