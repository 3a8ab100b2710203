/*
 * Runs an article screen split into tabs, with a shared row of header widgets above them.
 * getEventStream builds the header controllers and one WidgetView per tab from
 * articleContentTabsPage, then waits for every tab's event stream to complete. Only then does it
 * combine three inputs: the selected tab index, the header list and each tab's latest widget
 * state. The result goes out as WidgetListViewModel.Tabs through getWidgetsState. Most WidgetView
 * calls are forwarded to every tab, while UI requests go out on actionStream and app events on
 * eventSubject. clearContent disposes the subscriptions and empties the tab list.
 */
package app.welberex

import androidx.annotation.VisibleForTesting
import ch.blick.news.fr.R
import app.article3.ArticleViewModelFactory
import app.widgets.WidgetPresenterFactory
import app.extensions.addTo
import app.extensions.getColorResOrZero
import app.resources.ResourceProvider
import app.showaction.AdWelcomeViewModel
import app.ui.extensions.collectNestedItems
import app.ui.extensions.isSportArticle
import app.ui.nav.WidgetListViewModel
import app.ui.nav.WidgetView
import app.content.RecommendationBlock
import app.content.WidgetCommentModel
import app.videoplayer.ui.VideoPlayerViewModel
import app.widget4.WidgetController
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import video.playlist.VideoPlaylistTitleModel
import article.ArticleContentTabsPage
import common.SharedInstance
import app.sydano.AdWelcomeModelFactory
import app.sydano.SydaNoParams as AdWelcomeParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.events.AppEvent as Action
import actions2.Action as UiEvent
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import video.VideoRecommendation
import videoplaylist.VideoPlaylistModel
import timber.log.Timber
import app.welberex.ArticleContentTabsView.Layout as TabsLayoutState
import java.util.concurrent.TimeUnit

class WelbeRexViewModel(
    private val adWelcomeModelFactory: AdWelcomeModelFactory,
    private val articleContentTabsPage: ArticleContentTabsPage,
    private val articleContentViewModelFactory: ArticleViewModelFactory,
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Action>,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetViewModelFactory: WidgetPresenterFactory
) : WidgetView {

    /**
     * Holds the combined screen subscription and any pending preview timers. After clearContent
     * disposes it, RxJava disposes anything added later at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lazily seeded with currentTabIndex on first access, so subscribers see the page's active tab
     * (or 0) until selectTab emits.
     */
    val currentTabIndexSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(currentTabIndex)
    }

    /**
     * A BehaviorSubject so headerWidgetViewModels can read the latest list synchronously. Until
     * loadHeaderWidgets emits, that read yields an empty list.
     */
    private val headerWidgetViewModelsSubject: BehaviorSubject<List<WidgetController>> by lazy {
        BehaviorSubject.create()
    }

    /**
     * Replays the latest Tabs value to new getWidgetsState subscribers. Only
     * subscribeToTabsAndHeaders feeds it.
     */
    private val screenViewModelsSubject: Subject<WidgetListViewModel> by lazy {
        BehaviorSubject.create()
    }

    private val layoutSubject: Subject<TabsLayoutState> = BehaviorSubject.create()

    /**
     * PublishSubject: actions emitted while nothing observes actionStream are not replayed.
     */
    private val actionSubject: Subject<ArticleContentAction> = PublishSubject.create()
    internal val actionStream get() = actionSubject.hide().observeOn(uiScheduler)

    /**
     * Replaced wholesale by initializeTabs. Until then, every forwarding method iterates an empty
     * list and does nothing.
     */
    private var tabViewModels = mutableListOf<WidgetView>()

    val tabIndicatorColor: Int
        get() = when (articleContentTabsPage.metadata.isSportArticle()) {
            true -> resourcesProvider.getColorResOrZero(R.color.article_tabs_tab_sport_indicator_color)
            else -> resourcesProvider.getColorResOrZero(R.color.article_tabs_tab_indicator_color)
        }

    val currentTabIndex: Int get() = articleContentTabsPage.activeTabIndex ?: 0

    val headerWidgetViewModels: List<WidgetController> get() = headerWidgetViewModelsSubject.value ?: emptyList()

    fun observeHeaderWidgetViewModels(): Observable<List<WidgetController>> = headerWidgetViewModelsSubject.observeOn(uiScheduler)

    fun observeLayout(): Observable<TabsLayoutState> = layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Gives the offscreen page limit: 4 tabs give 3, while 1 or 0 tabs give 1.
     */
    fun getTabCountForLayout(numTabs: Int): Int {
        return when {
            numTabs > 1 -> numTabs - 1
            else -> 1
        }
    }

    val tabTitles: List<String>
        get() = articleContentTabsPage.tabs.map { it.name }

    /**
     * combineLatest emits only after every tab has emitted at least once, and each value is cast
     * to WidgetListViewModel. With no tabs there are no sources, so it completes without emitting.
     */
    fun combineTabScreenViewModels(tabViewModels: List<WidgetView>): Observable<List<WidgetListViewModel>> {
        return Observable.combineLatest(
            tabViewModels.map {
                it.getWidgetsState()
            }
        ) { screenViewModelsArray ->
            screenViewModelsArray.map { it as WidgetListViewModel }
        }
    }

    @VisibleForTesting
    fun initializeTabs(): Completable {
        // fromCallable delays building the tabs until subscription. doOnNext stores them before
        // any tab stream is subscribed. The Completable finishes when all tab streams complete and
        // fails if any one fails.
        return Observable.fromCallable { createTabViewModels() }
            .doOnNext { tabViewModels = it.toMutableList() }
            .flatMapIterable { it }
            .flatMapCompletable { it.getEventStream() }
    }

    override fun getEventStream(): Completable {
        // Header loading and tab setup run together. The combined subscription starts only after
        // both complete, so a tab stream that never completes keeps getWidgetsState silent.
        return Completable.mergeArray(loadHeaderWidgets(), initializeTabs())
            .doOnComplete {
                subscribeToTabsAndHeaders().addTo(disposables)
            }
    }

    override fun setHidden(hidden: Boolean) {
        tabViewModels.forEach { it.setHidden(hidden) }
        headerWidgetViewModels.forEach { it.setHidden(hidden) }
    }

    /**
     * Disposing first stops the combined stream before tabs and headers are torn down.
     * ClearTabsAction then tells the view to drop its tabs, and the list is emptied last.
     */
    override fun clearContent() {
        disposables.dispose()
        emitRefresh()
        disposeWidgets()
        tabViewModels.clear()
    }

    fun hasEnoughTabs(): Boolean = hasAtLeastThreeTabs(articleContentTabsPage.tabs.size)

    /**
     * For example, 2 tabs give false and 3 give true.
     */
    fun hasAtLeastThreeTabs(numTabs: Int): Boolean = numTabs >= 3

    fun shouldShowTabs(): Boolean = hasEnoughTabs()

    override fun showRecommendations(recommendations: List<ArticleRecommendation>, type: RecommendationBlock.RecommendationType) {
        tabViewModels.forEach { it.showRecommendations(recommendations, type) }
    }

    /**
     * Not forwarded to tabs; it only toggles the swipe-refresh indicator.
     */
    override fun setVisible(isVisible: Boolean) {
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(isVisible))
    }

    fun sendUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    override fun showVideoPlaylist(videoPlaylistModel: VideoPlaylistModel, videoPlaylistTitleModel: VideoPlaylistTitleModel) {
        tabViewModels.forEach { it.showVideoPlaylist(videoPlaylistModel, videoPlaylistTitleModel) }
    }

    fun sendInitialEvent() {
        eventSubject.onNext(SharedInstance)
    }

    override fun showEmptyState() {
        tabViewModels.forEach { it.showEmptyState() }
    }

    /**
     * The index is pushed even when out of range, which still triggers a new combined emission.
     * The change event is sent only for an existing tab: index 5 with 3 tabs emits no event.
     */
    fun selectTab(index: Int) {
        currentTabIndexSubject.onNext(index)
        articleContentTabsPage.tabs.getOrNull(index)?.name?.let {
            eventSubject.onNext(ArticleContentTabsChangeEvent(it))
        }
    }

    override fun showLoadingState() {
        tabViewModels.forEach { it.showLoadingState() }
    }

    /**
     * The layout snapshot uses the current tabViewModels, so it is empty if called before
     * initializeTabs has run.
     */
    fun publishLayout() {
        layoutSubject.onNext(createTabsLayout(tabViewModels))
        playVideoIfReady()
    }

    /**
     * The given view model is not used; the view is only asked to reload content.
     */
    override fun showAdWelcomeWidget(adWelcomeViewModel: AdWelcomeViewModel) {
        actionSubject.onNext(ReloadContentAction)
    }

    /**
     * The cast throws if the factory returns a controller that is not an AdWelcomeViewModel. The
     * new widget goes first and a fresh list replaces the old one, which re-emits the screen.
     */
    fun insertAdWelcome(height: Int, sydaNoParams: AdWelcomeParams) {
        val viewModel = adWelcomeModelFactory.createSydaNo(height, sydaNoParams)
            .let { createWidgetViewModel(it) } as AdWelcomeViewModel
        val updated = headerWidgetViewModels.toMutableList()
        updated.add(0, viewModel)
        headerWidgetViewModelsSubject.onNext(updated)
    }

    override fun openVideoPlaylist(videoPlaylistPath: String) {
        tabViewModels.forEach { it.openVideoPlaylist(videoPlaylistPath) }
    }

    override fun showContentType(type: RecommendationBlock.RecommendationType) {
        tabViewModels.forEach { it.showContentType(type) }
    }

    override fun showComments(comments: List<WidgetCommentModel>) {
        tabViewModels.forEach { it.showComments(comments) }
    }

    /**
     * Header widgets with this id are also removed. The any check avoids emitting an unchanged
     * list.
     */
    override fun scrollToWidget(widgetId: String) {
        tabViewModels.forEach { it.scrollToWidget(widgetId) }

        if (headerWidgetViewModels.any { it.widgetId == widgetId }) {
            val updated = headerWidgetViewModels.toMutableList()
            updated.removeIf { it.widgetId == widgetId }
            headerWidgetViewModelsSubject.onNext(updated)
        }
    }

    override fun showRecommendedVideos(recommendations: List<VideoRecommendation>) {
        tabViewModels.forEach { it.showRecommendedVideos(recommendations) }
        // Header items found by collectNestedItems also receive the videos, not only the tabs.
        headerWidgetViewModels.collectNestedItems().forEach { it.setRecommendations(recommendations) }
    }

    override fun showSydaNo(sydaNoParams: AdWelcomeParams) {
        actionSubject.onNext(WelbeRexSydaNoRequest(sydaNoParams))
    }

    override fun getWidgetsState(): Observable<WidgetListViewModel> {
        return screenViewModelsSubject
    }

    /**
     * Pull to refresh: every tab reloads its widgets and the refresh indicator is hidden.
     */
    fun refresh() {
        retry()
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(false))
    }

    override fun retry() {
        tabViewModels.forEach { it.retry() }
    }

    /**
     * After the tabs hide their retry views, the view is told to scroll to the top.
     */
    override fun hideRetry() {
        tabViewModels.forEach { it.hideRetry() }
        actionSubject.onNext(ScrollToTopAction)
    }

    /**
     * offscreenPageLimit comes from the list passed in, while the names come from the page's tabs.
     */
    private fun createTabsLayout(tabsViewModels: List<WidgetView>): TabsLayoutState {
        return TabsLayoutState(
            activeTabColor = tabIndicatorColor,
            activeTabIndex = currentTabIndex,
            offscreenPageLimit = getTabCountForLayout(tabsViewModels.size),
            tabsNames = tabTitles,
            tabViewModels = tabsViewModels
        )
    }

    private fun createTabViewModels(): List<WidgetView> = articleContentTabsPage.tabs.map { tab ->
        articleContentViewModelFactory.createViewModel(tab.articlePage, eventSubject, false)
    }

    /**
     * Takes the first nested header item collectNestedItems yields for this type, or null if there
     * is none.
     */
    private fun findVideoPlayer(): VideoPlayerViewModel? {
        return headerWidgetViewModels.collectNestedItems().firstOrNull()
    }

    private fun loadHeaderWidgets(): Completable {
        // Runs at subscription. Each header model becomes a controller, and WidgetPresenter
        // instances start loading data.
        return Completable.fromAction {
            headerWidgetViewModelsSubject.onNext(articleContentTabsPage.headerWidgetModels.map { createWidgetViewModel(it) })
        }
    }

    private fun disposeWidgets() {
        tabViewModels.forEach { it.clearContent() }
        headerWidgetViewModels.forEach { it.refresh() }
    }

    private fun emitRefresh() {
        actionSubject.onNext(ClearTabsAction)
    }

    private fun VideoPlayerViewModel.scheduleVideoPlayback(delayInMs: Long) {
        // The timer runs on computationScheduler, so showPreview is called there, not on
        // uiScheduler. Adding it to disposables lets clearContent cancel a pending start.
        Single.timer(delayInMs, TimeUnit.MILLISECONDS, computationScheduler).subscribe(
            { showPreview(model) },
            Timber::e
        ).addTo(disposables)
    }

    // Starts the preview of the first header video player after a short delay.
    private fun playVideoIfReady() {
        findVideoPlayer()?.let { videoPlayer ->
            if (videoPlayer.model.isAnimatedPreviewEnabled) {
                videoPlayer.scheduleVideoPlayback(250)
            }
        }
    }

    private fun subscribeToTabsAndHeaders(): Disposable {
        // Emits once all three sources have emitted: the seeded tab index, the loaded header list
        // and every tab's state. After that, each tab switch, header change or tab update
        // re-emits.
        val screenViewModels = Observable.combineLatest(
            currentTabIndexSubject.observeOn(computationScheduler),
            headerWidgetViewModelsSubject.observeOn(computationScheduler),
            combineTabScreenViewModels(tabViewModels).subscribeOn(computationScheduler)
        ) { currentTabIndex, headerViewModels, tabsScreenViewModels ->
            WidgetListViewModel.Tabs(currentTabIndex, headerViewModels, tabsScreenViewModels)
        }

        // Results go to screenViewModelsSubject. An error is logged and ends this subscription,
        // leaving the last value in place.
        return screenViewModels.subscribe(
            screenViewModelsSubject::onNext,
            Timber::e
        )
    }

    private fun createWidgetViewModel(model: WidgetModel): WidgetController {
        // Only WidgetPresenter instances get loadData; any other controller is returned as
        // created.
        val viewModel = widgetViewModelFactory.createPresenter(model, eventSubject)
        when (viewModel) {
            is WidgetPresenter -> viewModel.loadData()
        }
        return viewModel
    }

    companion object
}
