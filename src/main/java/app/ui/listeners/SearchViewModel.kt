/*
 * Runs a search results screen: a submitted query starts a paged load, and each page's models
 * become widget controllers in a shared store. It also exposes loading, error, no-results and
 * one-off action streams on the UI scheduler. Events arrive through one shared event subject, move
 * to the computation scheduler and are split by type into search-header, toolbar, user-popup,
 * recycler and widget handlers. start must run before any event is handled, and onDestroyView
 * clears both disposable sets and releases the widgets. Page loads are kept in their own
 * disposable set, so a new query can cancel a running load without dropping the event
 * subscriptions.
 */
package app.ui.listeners

import app.extensions.addTo
import app.extensions.toCardItem
import androidx.lifecycle.ViewModel
import app.feed.WidgetCoordinator
import app.widget.WidgetListStore
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import timber.log.Timber
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.attach.AttachEvent
import app.widgets.WidgetPresenterFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import paging.PageLoader
import app.ui.binding.FooterAdapter
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.ui.nav.WidgetListViewModel
import app.search2.SearchPage
import app.search3.SearchEventHandler
import app.resources.ResourceProvider
import ui.userpopup.ChangeSubscriptionClick as UserPopupChangeSubscriptionClick
import ui.userpopup.LogoutClick as UserPopupLogoutClick
import ui.userpopup.MyServiceClick as UserPopupMyServiceClick
import ui.userpopup.UserItemClick as UserPopupProfileClick
import ui.userpopup.UserPopupEvent as UserPopupWindowUiEvent
import search3.SearchEvent as SearchHeaderUiEvent
import search3.SearchHeaderViewModel
import search3.SearchHeaderButtonClickEvent as SearchSubmit
import app.toolbar.UserToolbarIconLayout
import app.toolbar.UserToolbarIconMapper
import app.event.TeaserListItemClickEvent
import teaser4.TeaserListItemModel
import app.events.AppEvent
import actions2.Action as UiEvent
import app.ui.listeners.WidgetCommand as SearchUiEvent
import app.ui.listeners.SearchCloseCommand as RetryClick
import app.ui.listeners.DefaultUiEvent as BackClick
import app.ui.listeners.ToolbarItemClickUiEvent as ToolbarIconClick
import app.ui.listeners.ResetWidgetsAction as OpenLoginAction
import app.ui.listeners.RefreshWidgetsAction as LogoutClick
import app.ui.listeners.LoadWidgetsAction as QuerySubmittedAction
import app.ui.listeners.NoOpState as ShowUserPopupAction
import app.ui.listeners.SearchSubmittedEvent as HomeClick
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView.RetryEvent as EndReached
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView.WidgetRecyclerEvent as WidgetRecyclerViewEvent
import app.ui.extensions.observeThresholdItems as observeNearEnd

class SearchViewModel(
    private val computationScheduler: Scheduler,
    private val configuration: AppComponents,
    private val eventSubject: Subject<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val pager: PageLoader<SearchPage, Int>,
    private val querySubject: BehaviorSubject<String>,
    private val resourcesProvider: ResourceProvider,
    private val screenViewModelsSubject: Subject<WidgetListViewModel>,
    val searchHeaderViewModel: SearchHeaderViewModel,
    private val searchTrackingEventDispatcher: SearchEventHandler,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
    private val userToolbarIconLayoutMapper: UserToolbarIconMapper,
    private val widgetCoordinator: WidgetCoordinator,
    private val widgetViewModelFactory: WidgetPresenterFactory,
    private val widgetViewModelRepository: WidgetListStore
) : ViewModel() {

    /**
     * Holds the result of the last successful first-page load and stays null until one succeeds.
     * loadNextPage never updates it, and teaser clicks carry it as search context.
     */
    private var currentSearch: SearchPage? = null

    /**
     * Resolved once, on first access, and falls back to an empty string when the provider returns
     * null.
     */
    val title: String by lazy {
        getStringResource(R.string.search_title)
    }
    private fun getStringResource(resId: Int): String = resourcesProvider.getString(resId) ?: ""

    /**
     * Being a PublishSubject, it drops any action emitted while no one is subscribed, unlike the
     * visibility subjects below, which replay their latest value.
     */
    private val actionSubject: Subject<SearchViewModelAction> by lazy{PublishSubject.create<SearchViewModelAction>()}

    companion object

    /**
     * Starts at false, so a view that subscribes late still receives the current flag before any
     * change.
     */
    private val isErrorScreenVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(
            false
        )
    }

    /**
     * Every handler subscribed in start reads from this stream, so page loads started by events
     * are triggered on the computation scheduler. Events sent through notifyUiEvent pass through
     * here as well.
     */
    private val eventsOnBackgroundThread: Observable<AppEvent> by lazy{
        eventSubject.observeOn(
            computationScheduler
        )
    }
    private val isLoadingVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(
            false
        )
    }

    private val isNoResultsViewVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(
            false
        )
    }

    /**
     * Returns an empty string until a query has been pushed into querySubject.
     */
    private fun getCurrentQuery() = querySubject.value ?: ""

    /**
     * Holds the long-lived event subscriptions created in start.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the page loads, so a newly submitted query can cancel a pending load alone.
     */
    private val loadingDisposables = CompositeDisposable()

    /**
     * Applies the flag to each widget currently in the store; widgets added later are not touched.
     */
    fun setViewState(hidden: Boolean) {
        getWidgetViewModels().forEach{it.setHidden(hidden)}
    }

    /**
     * Subscriptions are made before loadFirstPage, so the widgets the first page puts in the store
     * reach the screen-state and near-end subscriptions already in place.
     */
    fun start() {
        widgetCoordinator.refreshWidgetsAndStart()
        searchTrackingEventDispatcher.bind()
        subscribeToRecyclerViewEvents(
            eventsOnBackgroundThread.ofType(AttachEvent::class.java),
            widgetViewModelRepository.widgetsStream
        ).addTo(disposables)
        subscribeToUiEvents(eventsOnBackgroundThread.ofType(UiEvent::class.java)).addTo(disposables)
        subscribeToWidgetEvents(eventsOnBackgroundThread.ofType(WidgetEvent::class.java)).addTo(disposables)
        subscribeToWidgetViewModels(widgetViewModelRepository.widgetsStream).addTo(disposables)
        loadFirstPage()
    }

    /**
     * Clearing loadingDisposables disposes any running load, whose doFinally then emits loading
     * false. Widgets are released before the store is unsubscribed.
     */
    fun onDestroyView() {
        widgetCoordinator.dispose()
        searchTrackingEventDispatcher.onStop()
        disposables.clear()
        loadingDisposables.clear()
        getWidgetViewModels().forEach { it.release() }
        widgetViewModelRepository.unsubscribe()
    }

    private fun getWidgetViewModels() = widgetViewModelRepository.widgets

    /**
     * Wraps the whole widget list into one flattened screen state per emission.
     */
    private fun createScreenState(widgetViewModels: List<WidgetController>)
            : WidgetListViewModel = WidgetListViewModel.FlattenList(widgetViewModels)

    /**
     * hide stops subscribers from casting the stream back to a Subject, and observeOn delivers
     * values on the UI scheduler. The three streams below follow the same pattern.
     */
    val errorScreenVisible: Observable<Boolean> get() = isErrorScreenVisibleSubject
        .hide()
        .observeOn(uiScheduler)

    val loadingVisible: Observable<Boolean> get() = isLoadingVisibleSubject
        .hide()
        .observeOn(uiScheduler)

    val noResultsVisible: Observable<Boolean> get() = isNoResultsViewVisibleSubject
        .hide()
        .observeOn(uiScheduler)

    val actions: Observable<SearchViewModelAction> get() = actionSubject
        .hide()
        .observeOn(uiScheduler)

    /**
     * Rejects empty and whitespace-only input: "  " fails, " a " passes.
     */
    fun isValidQuery(query: String): Boolean = query.isNotBlank()

    /**
     * Recomputes the toolbar icon layout for each user emission.
     */
    val userToolbarIconLayout: Observable<UserToolbarIconLayout> get() = userRepository.userFlow
        .map(userToolbarIconLayoutMapper::toToolbarIconLayout)
        .observeOn(uiScheduler)

    val widgets: Observable<List<WidgetController>> get() = widgetViewModelRepository
        .widgetsStream
        .observeOn(uiScheduler)

    val metadata: Metadata get() = metadataProvider.metadata

    /**
     * Publishes HomeClick with the current query onto the shared event subject, so it is visible
     * to every subscriber of that subject.
     */
    private fun onHome() {
        eventSubject.onNext(HomeClick(getCurrentQuery()))
    }

    private fun navigateToLink(link: Link) {
        navigationController.goToLink(
            link =
            link, metadata = metadata
        )
    }

    private fun openProfile() {
        navigationController.openProfile()
    }

    private fun openChangeSubscription() {
        navigationController.openChangeSubscription()
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    private fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    /**
     * Passes eventSubject to the presenter so widget events flow back into this class. Only
     * WidgetPresenter instances get loadData called; other controllers are returned unchanged.
     */
    private fun toWidgetViewModel(
        model: WidgetModel
    ): WidgetController {
        return widgetViewModelFactory
            .createPresenter(
                model,
                eventSubject
            )
            .also {
                if (it is WidgetPresenter) {
                    it.loadData()
                }
            }
    }

    /**
     * Receives only the current page's models. How they combine with widgets already in the store
     * is up to setWidgets.
     */
    private fun renderWidgets(widgetModels: List<WidgetModel>) {
        val result = widgetModels.map { toWidgetViewModel(it) }
        widgetViewModelRepository.setWidgets(result)
    }

    /**
     * On subscription the doOnSubscribe steps run in declared order: reset tracking, release the
     * old widgets, emit home, then show loading. On success the page is stored, the header count
     * updated, widgets rendered and the no-results flag set. For example, a totalElements of 0
     * shows the no-results view. doFinally hides loading after success, error or disposal.
     */
    fun loadFirstPage() {
        pager.refresh(false)
            .doOnSubscribe {
                widgetCoordinator.reset()
                searchTrackingEventDispatcher.rebind()
            }
            .doOnSubscribe {
                // Releases the widgets of the previous results before the new page is shown
                val widgetIds = getWidgetViewModels().map { it.widgetId }
                // Ids are collected before release so the view can still drop those widgets from
                // its cache.
                getWidgetViewModels().forEach { it.release() }
                emitWidgetIds(widgetIds)
                // The store is cleared only after the ids have been emitted.
                widgetViewModelRepository.clearWidgetsUpdate()
            }
            .doOnSubscribe { onHome() }
            .doOnSubscribe { showLoading() }
            .doOnSuccess { currentSearch = it }
            .doOnSuccess { searchHeaderViewModel.updateSearchResultCount(it.totalElements) }
            .doOnSuccess { renderWidgets(it.teaserListItemModels) }
            .doOnSuccess { updateNoResults(it.totalElements) }
            .doOnError { showErrorScreen() }
            .doFinally { hideLoading() }
            .subscribe({}, Timber::e)
            .addTo(loadingDisposables)
    }

    /**
     * Drives the footer: loading when subscribed, idle on success, error on failure. The near-end
     * path checks canSearch before calling this, while the EndReached path calls it directly.
     */
    fun loadNextPage() {
        pager.loadNextPage()
            .map { it.teaserListItemModels }
            .doOnSuccess(::renderWidgets)
            .doOnSuccess { emitPageState(FooterAdapter.FooterState.IdleState) }
            .doOnError { emitPageState(FooterAdapter.FooterState.ErrorState) }
            .doOnSubscribe { emitPageState(FooterAdapter.FooterState.LoadingState) }
            .subscribe({}, Timber::e)
            .addTo(loadingDisposables)
    }

    /**
     * Combines the four type-filtered subscriptions into one composite, so start adds a single
     * disposable for all UI events.
     */
    private fun subscribeToUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        val compositeDisposable = CompositeDisposable()
        subscribeToSearchHeaderUiEvents(uiEvents.ofType(SearchHeaderUiEvent::class.java)).addTo(compositeDisposable)
        subscribeToSearchUiEvents(uiEvents.ofType(SearchUiEvent::class.java)).addTo(compositeDisposable)
        subscribeToUserPopupWindowUiEvents(uiEvents.ofType(UserPopupWindowUiEvent::class.java)).addTo(compositeDisposable)
        subscribeToWidgetRecyclerViewEvents(uiEvents.ofType(WidgetRecyclerViewEvent::class.java)).addTo(compositeDisposable)
        return compositeDisposable
    }

    /**
     * Order matters: pending loads are cancelled, the query is pushed into querySubject, then
     * loadFirstPage runs, so onHome and teaser clicks see the new query. A blank query such as "
     * " is dropped before anything happens.
     */
    fun subscribeToSearchHeaderUiEvents(uiEvents: Observable<SearchHeaderUiEvent>): Disposable = uiEvents
        .ofType(SearchSubmit::class.java)
        .map { it.query }
        .filter { isValidQuery(it) }
        .doOnNext { loadingDisposables.clear() }
        .doOnNext(querySubject::onNext)
        .doOnNext { emitQuerySubmitted() }
        .subscribe({ loadFirstPage() }, Timber::e)

    /**
     * A retry hides the error screen first, then reloads the first page with the current query.
     */
    fun subscribeToSearchUiEvents(uiEvents: Observable<SearchUiEvent>): Disposable {
        val compositeDisposable = CompositeDisposable()
        uiEvents.ofType(RetryClick::class.java)
            .doOnNext { hideErrorScreen() }
            .subscribe({ loadFirstPage() }, Timber::e)
            .addTo(compositeDisposable)
        uiEvents.ofType(BackClick::class.java)
            .subscribe({ navigationController.close() }, Timber::e)
            .addTo(compositeDisposable)
        // The stream is filtered once and subscribed twice. Each subscription checks isLoggedIn at
        // click time, so each click goes to exactly one of the two branches.
        val userIconClicks = uiEvents.ofType(ToolbarIconClick::class.java)
            .filter { it.isUserIcon }
        userIconClicks
            .filter { userRepository.isLoggedIn }
            .subscribe({ emitShowUserPopup() }, Timber::e)
            .addTo(compositeDisposable)
        userIconClicks
            .filter { !userRepository.isLoggedIn }
            .subscribe({ emitOpenLogin() }, Timber::e)
            .addTo(compositeDisposable)
        return compositeDisposable
    }

    /**
     * Each popup click type gets its own subscription, all grouped in one composite.
     */
    fun subscribeToUserPopupWindowUiEvents(uiEvents: Observable<UserPopupWindowUiEvent>): Disposable {
        val compositeDisposable = CompositeDisposable()
        uiEvents.ofType(UserPopupProfileClick::class.java)
            .subscribe({ openProfile() }, Timber::e)
            .addTo(compositeDisposable)
        uiEvents.ofType(UserPopupLogoutClick::class.java)
            .subscribe({ emitLogout() }, Timber::e)
            .addTo(compositeDisposable)
        // Builds the link from the configured iconUrl on every click and navigates with the
        // current metadata.
        uiEvents.ofType(UserPopupMyServiceClick::class.java)
            .map { configuration.resultHandler.iconUrl.toCardItem() }
            .subscribe(::navigateToLink, Timber::e)
            .addTo(compositeDisposable)
        uiEvents.ofType(UserPopupChangeSubscriptionClick::class.java)
            .subscribe({ openChangeSubscription() }, Timber::e)
            .addTo(compositeDisposable)
        return compositeDisposable
    }

    /**
     * Each EndReached event loads the next page without checking canSearch.
     */
    fun subscribeToWidgetRecyclerViewEvents(uiEvents: Observable<WidgetRecyclerViewEvent>): Disposable = uiEvents
        .ofType(EndReached::class.java)
        .subscribe({ loadNextPage() }, Timber::e)

    /**
     * Widget list updates are moved to the computation scheduler and passed to observeNearEnd with
     * 3 and the attach events. Emissions only trigger a load when canSearch holds, which blocks
     * loads while one is running or before a first page exists.
     */
    fun subscribeToRecyclerViewEvents(
        recyclerViewEvents: Observable<AttachEvent>,
        widgetViewModelsObservable: Observable<List<WidgetController>>
    ): Disposable = widgetViewModelsObservable
        .observeOn(computationScheduler)
        .observeNearEnd(3, recyclerViewEvents)
        .filter { canSearch() }
        .subscribe({ loadNextPage() }, Timber::e)

    /**
     * Forwards each teaser click model with the current search context.
     */
    fun subscribeToWidgetEvents(events: Observable<WidgetEvent>): Disposable = events
        .ofType(TeaserListItemClickEvent::class.java)
        .map { it.model }
        .subscribe(::emitItemClick, Timber::e)

    /**
     * Each new widget list becomes one FlattenList state pushed to screenViewModelsSubject.
     */
    fun subscribeToWidgetViewModels(widgetViewModelsObservable: Observable<List<WidgetController>>): Disposable =
        widgetViewModelsObservable
            .observeOn(computationScheduler)
            .map(::createScreenState)
            .subscribe(screenViewModelsSubject::onNext, Timber::e)

    /**
     * View events enter the same subject as internal events, so they reach the handlers on the
     * computation scheduler.
     */
    fun notifyUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    private fun emitOpenLogin() = actionSubject.onNext(OpenLoginAction)

    private fun emitLogout() = actionSubject.onNext(LogoutClick)

    private fun emitQuerySubmitted() = actionSubject.onNext(QuerySubmittedAction)

    private fun emitShowUserPopup() = actionSubject.onNext(ShowUserPopupAction)

    /**
     * currentSearch may be null here if no first page has loaded yet.
     */
    private fun emitItemClick(model: TeaserListItemModel) {
        eventSubject.onNext(
            SearchTeaserListItemClickEvent(model, currentSearch, getCurrentQuery())
        )
    }

    private fun emitWidgetIds(widgetIds: List<String>) {
        actionSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(widgetIds))
    }

    private fun emitPageState(state: FooterAdapter.FooterState) {
        actionSubject.onNext(WidgetStateAction(state))
    }

    /**
     * Counts below 1 show the view: 0 gives true and 5 gives false.
     */
    fun updateNoResults(itemsCount: Int) {
        val hasNoResults = (itemsCount < 1)
        isNoResultsViewVisibleSubject.onNext(hasNoResults)
    }

    /**
     * Both conditions are read from the pager at the moment of the call.
     */
    fun canSearch(): Boolean = !pager.isLoading && pager.hasCurrentPage()

    /**
     * Set back to false only by a retry click.
     */
    private fun hideErrorScreen() {
        isErrorScreenVisibleSubject.onNext(false)
    }


    /**
     * Set by a failed first-page load; next-page failures only change the footer.
     */
    private fun showErrorScreen() {
        isErrorScreenVisibleSubject.onNext(true)
    }

}
