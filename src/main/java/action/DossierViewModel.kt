/*
 * Loads and pages one dossier path and turns its pages into widget controllers for the fragment.
 * start wires the UI-event handlers, the widget coordinator's actions, a mirror of the
 * repository's widget stream into screenViewModelsSubject and a threshold trigger for next pages,
 * then loads the first page. Each first-page fetch goes through fetchFirstPage, which resets the
 * ad counter, activates the ad context and publishes the layout and a status event before the
 * caller replaces widgets. View state lives in subjects exposed on the UI scheduler, and work runs
 * on the computation scheduler. Long-lived subscriptions and page loads use separate containers,
 * so a new load can cancel the previous one without touching the handlers.
 */
package action

import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import androidx.lifecycle.ViewModel
import app.attach.AttachEvent
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toCardItem
import app.extensions.toLinkTarget
import app.feed.WidgetCoordinator
import app.hero.BottomNavigationPathMapper
import app.net.target.Link
import app.page.Page
import app.resources.ResourceProvider
import app.showaction.AdWelcomeViewModel
import app.sydano.AdWelcomeModelFactory
import app.sydano.SydaNoParams
import app.toolbar.UserToolbarIconLayout
import app.toolbar.UserToolbarIconMapper
import app.ui.extensions.observeThresholdItems
import app.ui.nav.AppComponents
import app.ui.nav.ArticleSource
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.ui.nav.WidgetListViewModel
import app.util.withCompletable
import app.widget.WidgetListStore
import app.widget4.WidgetController
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widgets.WidgetPresenterFactory
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.interfaces.BlickScreenResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import actions2.Action as UiEvent
import timber.log.Timber
import uievent.ItemReselectedUiEvent as BottomNavigationItemReselected
import uievent.ItemSelectedUiEvent as BottomNavigationItemSelected
import ui.userpopup.ChangeSubscriptionClick as SettingsClicked
import ui.userpopup.LogoutClick as LogoutClicked
import ui.userpopup.MyServiceClick as AccountClicked
import ui.userpopup.UserItemClick as ProfileClicked
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent

/**
 * The dossier screen: one dossier path paged through [pager] (first page with all widgets, later
 * pages with stores and ads only), rendered as widget controllers kept in [widgetViewModelRepository].
 * Built like the home screen's view model; page views are tracked by [dossierTracking] from the
 * [DossierStatusEvent] and [DossierNavigationBackEvent] this class puts on [eventSubject].
 */
class DossierViewModel(
    private val activateAdContextUseCase: ActivateContextUseCase,
    private val adWelcomeModelFactory: AdWelcomeModelFactory,
    private val bottomNavigationItemPathProvider: BottomNavigationPathMapper,
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val dossierTracking: app.events5.DossierViewModel,
    private val eventSubject: Subject<AppEvent>,
    private val metadataProvider: ArticleSource,
    private val pager: paging.PageLoader<Page, Int>,
    private val navigationController: PageNavigator,
    private val path: String,
    private val resetAdPlacementPositionCounterUseCase: ResetPlacementCounterUseCase,
    private val resourcesProvider: ResourceProvider,
    private val screenViewModelsSubject: Subject<WidgetListViewModel>,
    private val uiScheduler: Scheduler,
    private val userToolbarIconLayoutMapper: UserToolbarIconMapper,
    private val userRepository: UserSession,
    private val widgetCoordinator: WidgetCoordinator,
    private val widgetViewModelFactory: WidgetPresenterFactory,
    private val widgetViewModelRepository: WidgetListStore,
) : ViewModel() {

    /** The toolbar of the dossier screen: the dossier's title, once its first page came. */
    data class Layout(val title: String)

    /** The fragment measures the welcome ad's slot and answers with [addSydaNo]. */
    data class ShowSydaNoAction(val sydaNoParams: SydaNoParams) : ScreenMarker

    /**
     * Emitted when a widget asks for login through the coordinator; it carries the dossier's
     * metadata at that moment.
     */
    data class GoToLoginFromWidgetAction(val loginCase: String, val metadata: Metadata?, val source: String) : ScreenMarker

    /**
     * Emitted from the user popup's logout click; the fragment runs the logout.
     */
    data class GoToLogoutAction(val metadata: Metadata?) : ScreenMarker

    /**
     * Emitted only for a user icon click while the user is logged in.
     */
    object ShowUserPopupWindowAction : ScreenMarker

    /**
     * Subscriptions made in start; cleared only in release.
     */
    private val disposables = CompositeDisposable()
    /**
     * Page loads only: loadFirstPage and refresh clear it first, which disposes any first-page or
     * next-page load still running.
     */
    private val loadingDisposables = CompositeDisposable()
    /**
     * A publish subject keeps nothing, so actions sent while the fragment is not subscribed are
     * lost.
     */
    private val actionsSubject: Subject<ScreenMarker> by lazy { PublishSubject.create() }
    /**
     * Behavior subjects replay their latest value, so a view subscribing after a change still gets
     * the current title and flags.
     */
    private val layoutSubject: BehaviorSubject<Layout> by lazy(NewSubjectSupplier)
    private val isLoadingVisibleSubject: BehaviorSubject<Boolean> by lazy(TrueSupplier)
    private val isErrorVisibleSubject: BehaviorSubject<Boolean> by lazy(FalseSupplier)
    private val isRefreshingSubject: BehaviorSubject<Boolean> by lazy(FalseSupplier)

    /**
     * Handlers on this stream run on the computation scheduler, not on the thread that called
     * onNext.
     */
    private val eventsOnBackgroundThread: Observable<AppEvent> by lazy {
        eventSubject.observeOn(computationScheduler)
    }

    /**
     * Read from the repository on each access, so it always reflects its current list.
     */
    private val widgetViewModels: List<WidgetController>
        get() = widgetViewModelRepository.widgets

    val metadata: Metadata?
        get() = metadataProvider.metadata

    /**
     * hide stops callers from casting the stream back to a subject and emitting into it.
     */
    val layout: Observable<Layout> get() = layoutSubject.hide().observeOn(uiScheduler)
    val actions: Observable<ScreenMarker> get() = actionsSubject.hide().observeOn(uiScheduler)
    val loadingVisible: Observable<Boolean> get() = isLoadingVisibleSubject.hide().observeOn(uiScheduler)
    val errorVisible: Observable<Boolean> get() = isErrorVisibleSubject.hide().observeOn(uiScheduler)
    val refreshing: Observable<Boolean> get() = isRefreshingSubject.hide().observeOn(uiScheduler)
    val widgets: Observable<List<WidgetController>> get() = widgetViewModelRepository.widgetsStream.observeOn(uiScheduler)
    /**
     * Built from the user stream for each subscriber, so the icon follows every login-state
     * change.
     */
    val userToolbarIconLayout: Observable<UserToolbarIconLayout>
        get() = userRepository.userFlow.map(ToolbarLayoutMapper(userToolbarIconLayoutMapper)).observeOn(uiScheduler)

    /** Every handler is subscribed before the first page is asked for. */
    fun start() {
        // The coordinator and the tracking start before any handler or page load is set up.
        widgetCoordinator.refreshWidgetsAndStart()
        dossierTracking.start()
        // Only UiEvent instances from the shared stream reach these handlers.
        handleUiEvents(eventsOnBackgroundThread.ofType(UiEvent::class.java)).addTo(disposables)
        widgetCoordinator.actions
            .observeOn(computationScheduler)
            .subscribe(CoordinatorActionForwarder(this), Timber::e)
            .addTo(disposables)
        // Each widget list the repository emits is mapped to a WidgetListViewModel and pushed into
        // screenViewModelsSubject.
        widgetViewModelRepository.widgetsStream
            .observeOn(computationScheduler)
            .map(ScreenViewModelMapper(this))
            .subscribe(ScreenObserverForwarder(screenViewModelsSubject), Timber::e)
            .addTo(disposables)
        // The next page is asked for when the third widget from the end gets attached.
        widgetViewModelRepository.widgetsStream
            .observeOn(computationScheduler)
            .observeThresholdItems(3, eventsOnBackgroundThread.ofType(AttachEvent::class.java))
            .filter { canLoadNextPage() }
            .subscribe({ loadNextPage() }, Timber::e)
            .addTo(disposables)
        // At this point loadingDisposables is empty, so the clear inside loadFirstPage cancels
        // nothing.
        loadFirstPage()
    }

    /** The coordinator and the tracking stop before the widgets are released. */
    fun release() {
        widgetCoordinator.dispose()
        dossierTracking.stop()
        disposables.clear()
        // Disposes any page load in flight, so its callbacks cannot touch the widgets released
        // next.
        loadingDisposables.clear()
        widgetViewModels.forEach { it.release() }
        widgetViewModelRepository.unsubscribe()
    }

    fun onHiddenChanged(hidden: Boolean) {
        // Forwarded to every widget currently in the repository.
        widgetViewModels.forEach { it.setHidden(hidden) }
    }

    fun onUiEvent(uiEvent: UiEvent) {
        // UI events share this subject with the widgets' and the tracking's events, and are
        // handled on the computation scheduler.
        eventSubject.onNext(uiEvent)
    }

    fun onScreenResult(screenResult: BlickScreenResult?) {
        // A null result is wrapped as well, so returning to the dossier is reported even without a
        // result.
        eventSubject.onNext(DossierNavigationBackEvent(screenResult))
    }

    fun reloadAfterError() {
        // The error view hides before the new load, and doOnError in loadFirstPage shows it again
        // if this load fails too.
        isErrorVisibleSubject.onNext(false)
        loadFirstPage()
    }

    /** Swipe to refresh: the widgets on screen stay when it fails, only a snackbar tells. */
    fun refresh() {
        // Cancels a running first-page or next-page load, so only this refresh's result is applied
        // to the list.
        loadingDisposables.clear()
        // Unlike loadFirstPage, no loading indicator is shown and the error view stays hidden; a
        // failure only produces a snackbar.
        fetchFirstPage(true)
            // The tracking keeps running: the refreshed page's status counts as a repeated view.
            .doOnSuccess { widgetCoordinator.reset() }
            .doOnSuccess(WidgetViewModelRefresher(this))
            .doOnError { actionsSubject.onNext(ShowSnackbarAction(resourcesProvider.getString(R.string.article_error_title).orEmpty())) }
            .doFinally { isRefreshingSubject.onNext(false) }
            .subscribe(RefreshLogger, TimberErrorForwarder(Timber.Forest))
            .addTo(loadingDisposables)
    }

    fun loadFirstPage() {
        loadingDisposables.clear()
        // The indicator shows on subscribe and hides in doFinally, which runs on success, on error
        // and on disposal by a later load.
        fetchFirstPage(false)
            .doOnSubscribe { isLoadingVisibleSubject.onNext(true) }
            .doOnSuccess(WidgetViewModelUpdater(this))
            .doOnError { isErrorVisibleSubject.onNext(true) }
            .doFinally { isLoadingVisibleSubject.onNext(false) }
            .subscribe(FirstPageLogger, TimberErrorForwarder(Timber.Forest))
            .addTo(loadingDisposables)
    }

    fun loadNextPage() {
        // Guarded by canLoadNextPage in the threshold subscription; it joins loadingDisposables,
        // so a refresh or reload cancels it, and failures are only logged while the list stays
        // unchanged.
        pager.loadNextPage()
            .map(WidgetListExtractor)
            .doOnSuccess(WidgetListAdder(this))
            .subscribe(NextPageLogger, TimberErrorForwarder(Timber.Forest))
            .addTo(loadingDisposables)
    }

    /** No second load while one runs, and no next page before a first one. */
    fun canLoadNextPage(): Boolean = !pager.isLoading && pager.hasCurrentPage()

    /** The ad counter is reset and the dossier's ad context activated before the page is shown. */
    fun fetchFirstPage(forceRefresh: Boolean): Single<Page> =
        pager.refresh(forceRefresh)
            .observeOn(computationScheduler)
            .withCompletable(resetAdPlacementPositionCounterUseCase())
            .withCompletable(activateAdContextUseCase(path))
            .doOnSuccess(PageFetchedForwarder(this))
            .doOnSuccess(LayoutUpdateForwarder(this))

    /** A fetched first page is a complete load (status 0), which the dossier tracking counts as a page view. */
    fun emitDossierPageFetchedEvent(page: Page) {
        // Status 0 is sent for refreshes as well as for first loads.
        eventSubject.onNext(DossierStatusEvent(DossierStatusEvent.Data(DossierStatusEvent.Status(0))))
    }

    fun updateLayout(page: Page) {
        // A page without a title gives an empty toolbar title rather than null.
        layoutSubject.onNext(Layout(page.metadata.title.orEmpty()))
    }

    /** The old widgets are released and replaced; their ids leave the recycler view's cache. */
    fun updateWidgetViewModels(page: Page) {
        // Ids are collected before the release so the fragment can drop the old widgets' cached
        // views after the new ones are set; with widgets a and b on screen, the action carries [a,
        // b].
        val removedWidgetIds = widgetViewModels.map { it.widgetId }
        widgetViewModels.forEach { it.release() }
        widgetViewModelRepository.setWidgets(page.widgetModels.map(::createWidgetViewModel))
        actionsSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(removedWidgetIds))
    }

    /** A next page's widgets go after the ones on screen. */
    fun addWidgetsToWidgetViewModelRepository(widgetModels: List<WidgetModel>) {
        // Each model goes through createWidgetViewModel, so presenters have started loading before
        // they reach the repository.
        widgetViewModelRepository.replaceAllWidgets(widgetModels.map(::createWidgetViewModel))
    }

    /**
     * Always a flat list: this screen has no sticky video player.
     */
    fun mapToScreenViewModels(widgetViewModels: List<WidgetController>): WidgetListViewModel =
        WidgetListViewModel.FlattenList(widgetViewModels)

    fun addSydaNo(height: Int, sydaNoParams: SydaNoParams) {
        // The height is the one the fragment measured before it loaded the ad.
        val adWelcomeViewModel = createWidgetViewModel(adWelcomeModelFactory.createSydaNo(height, sydaNoParams))
        // Index 0 places the welcome ad above every widget of the dossier.
        widgetViewModelRepository.insertWidget(0, adWelcomeViewModel)
    }

    fun handleWidgetCoordinatorAction(action: WidgetCoordinator.WidgetAction) {
        // Coordinator actions arrive on the computation scheduler; those not handled here are only
        // logged.
        when (action) {
            is WidgetCoordinator.GoToLoginAction ->
                actionsSubject.onNext(GoToLoginFromWidgetAction(action.loginCase, metadata, action.source))
            is WidgetCoordinator.LoadSydaNoAction -> actionsSubject.onNext(ShowSydaNoAction(action.sydaNoParams))
            is WidgetCoordinator.RefreshAction -> refresh()
            is WidgetCoordinator.RemoveWidgetAction ->
                widgetViewModelRepository.enqueueUpdate { widgets -> widgets.removeIf(WidgetIdMatcher(action.widgetId)) }
            is WidgetCoordinator.ScrollToWidgetAfterSydaNoAction -> scrollPastSydaNo(action.adWelcomeViewModel)
            is WidgetCoordinator.PauseAction -> actionsSubject.onNext(PauseAction)
            is WidgetCoordinator.ResumeAction -> actionsSubject.onNext(ResumeAction)
            else -> Timber.e("Unexpected widget coordinator action on dossier: $action")
        }
    }

    fun goToLink(link: Link, source: PageReference.Source? = null) {
        // Without metadata the link is logged and dropped; the return passes on the Unit from
        // Timber.e.
        val metadata = metadata ?: return Timber.e("No dossier metadata to open $link")
        navigationController.goToLink(link = link, metadata = metadata, source = source)
    }

    private fun handleUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        // The handlers are returned as one Disposable, so start adds them to disposables in a
        // single call.
        val subscriptions = CompositeDisposable()
        // The login state is read on each click, so each click reaches exactly one branch.
        val userIconClicks = uiEvents.ofType(ToolbarItemClickUiEvent::class.java).filter(UserMenuItemMatcher)
        userIconClicks
            .filter { userRepository.isLoggedIn }
            .subscribe({ actionsSubject.onNext(ShowUserPopupWindowAction) }, Timber::e)
            .addTo(subscriptions)
        // When logged out, login is requested with the dossier's current metadata, which may be
        // null.
        userIconClicks
            .filter { !userRepository.isLoggedIn }
            .subscribe({ actionsSubject.onNext(GoToLoginFromDossierAction(metadata)) }, Timber::e)
            .addTo(subscriptions)
        // The toolbar's back arrow closes the dossier through the navigator.
        uiEvents.ofType(DefaultToolbarEvent::class.java)
            .subscribe({ navigationController.close() }, Timber::e)
            .addTo(subscriptions)
        // The selected item's path becomes a link, which goToLink opens with BOTTOM_NAVIGATION as
        // its source.
        uiEvents.ofType(BottomNavigationItemSelected::class.java)
            .map { bottomNavigationItemPathProvider.pathForItem(it.id).toLinkTarget() }
            .subscribe({ goToLink(it, PageReference.Source.BOTTOM_NAVIGATION) }, Timber::e)
            .addTo(subscriptions)
        // Reselecting the current item scrolls the list smoothly back to its top.
        uiEvents.ofType(BottomNavigationItemReselected::class.java)
            .subscribe({ actionsSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(0)) }, Timber::e)
            .addTo(subscriptions)
        handleUserPopupWindowEvents(uiEvents.ofType(UserPopupWindowUiEvent::class.java)).addTo(subscriptions)
        return subscriptions
    }

    private fun handleUserPopupWindowEvents(uiEvents: Observable<UserPopupWindowUiEvent>): Disposable {
        val subscriptions = CompositeDisposable()
        uiEvents.ofType(SettingsClicked::class.java)
            .subscribe({ navigationController.openSettings() }, Timber::e)
            .addTo(subscriptions)
        uiEvents.ofType(LogoutClicked::class.java)
            .subscribe({ actionsSubject.onNext(GoToLogoutAction(metadata)) }, Timber::e)
            .addTo(subscriptions)
        // An account click maps configuration.resultHandler.iconUrl through toCardItem and passes
        // the result to LinkOpener.
        uiEvents.ofType(AccountClicked::class.java)
            .map { configuration.resultHandler.iconUrl.toCardItem() }
            .subscribe(LinkOpener(this), Timber::e)
            .addTo(subscriptions)
        uiEvents.ofType(ProfileClicked::class.java)
            .subscribe({ navigationController.openProfile() }, Timber::e)
            .addTo(subscriptions)
        return subscriptions
    }

    /** Scrolls to the widget after the closed welcome ad, if there is one. */
    private fun scrollPastSydaNo(adWelcomeViewModel: AdWelcomeViewModel) {
        // indexOf matches by equality. With widgets [ad, x, y], index 0 is below lastIndex 2, so
        // position 1 is scrolled to; if the ad is last or missing, nothing is sent.
        val index = widgetViewModels.indexOf(adWelcomeViewModel)
        if (index != -1 && index < widgetViewModels.lastIndex) {
            actionsSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(index + 1))
        }
    }

    /** Only widget presenters load their own data when created. */
    private fun createWidgetViewModel(model: WidgetModel): WidgetController =
        widgetViewModelFactory.createPresenter(model, eventSubject).also {
            // Loading starts before the controller is returned, so before it is added to the
            // repository.
            if (it is WidgetPresenter) it.loadData()
        }
}
