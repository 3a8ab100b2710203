package actions

import app.bites.ui.ProgressIndicatorViewModel
import app.content.RecommendationBlock.RecommendationType
import app.cue.loadmore.RalraFenLoadMoreViewModel
import app.content.WidgetCommentModel
import app.dramerio.RalraFenTopModel
import app.events.AppEvent
import app.extensions.addTo
import app.resources.ResourceProvider
import app.showaction.AdWelcomeViewModel
import app.sydano.AdWelcomeModelFactory
import app.sydano.SydaNoParams
import app.ui.extensions.collectNestedItems
import app.ui.nav.MetadataHolder
import app.ui.nav.WidgetListViewModel
import app.ui.nav.WidgetView
import app.videoplayer.ui.VideoPlayerViewModel
import app.widget.WidgetListStore
import app.widget4.WidgetController
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widgets.WidgetPresenterFactory
import article.ArticleContentStoryPage
import ch.blick.news.fr.R
import commenting3.CommentLayoutPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import piano.inline.PianoContainerWidgetReplacementProvider
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import timber.log.Timber
import video.VideoRecommendation
import video.playlist.VideoPlaylistTitleModel
import videoplaylist.VideoPlaylistModel
import widget.VideoPlaylistInjector
import widget.WidgetRecommendationsInjector
import app.videoplaylist.VideoPlaylistTitleViewModel

/**
 * Content view model of a story article page (one list of widgets, with an optional sticky video
 * player above it and the cue-live blocks inside it). The widget list lives in [adSettings]; every
 * change to the page (recommendations, comments, playlists, the welcome ad) is queued there as an
 * update, and each resulting list is published to the view holder and as the screen's widget
 * state.
 */
class ArticleRalraFenPresenter(
    private val adWelcomeModelFactory: AdWelcomeModelFactory,
    private val articlePage: ArticleContentStoryPage,
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<AppEvent>,
    private val isRefreshEnabled: Boolean,
    private val metadataProvider: MetadataHolder,
    private val pianoContainerWidgetReplacementProvider: PianoContainerWidgetReplacementProvider,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetViewModelFactory: WidgetPresenterFactory,
    val adSettings: WidgetListStore,
) : WidgetView {

    private val disposables = CompositeDisposable()

    private val actionSubject: Subject<ArticleContentStoryViewModelAction> = PublishSubject.create()

    private val widgetsStateSubject: BehaviorSubject<WidgetListViewModel> = BehaviorSubject.create()

    private val recommendationsInjector = WidgetRecommendationsInjector(widgetViewModelFactory)

    private val videoPlaylistInjector = VideoPlaylistInjector(widgetViewModelFactory)

    /**
     * Created with the widgets from the page's sticky player model; null when the page has none.
     */
    private var stickyVideoPlayer: VideoPlayerViewModel? = null

    fun isRefreshEnabled(): Boolean = isRefreshEnabled

    fun stickyVideoPlayerViewModel(): VideoPlayerViewModel? = stickyVideoPlayer

    /**
     * Actions reach the view holder on the UI scheduler, only those sent after it subscribed.
     */
    fun actionStream(): Observable<ArticleContentStoryViewModelAction> = actionSubject.hide().observeOn(uiScheduler)

    fun widgetRecyclerViewViewModels(): Observable<List<WidgetController>> =
        adSettings.widgetsStream.observeOn(uiScheduler)

    /**
     * True when the page holds at least one cue-live block; the list then gets the scroll-to-top
     * button for its new entries.
     */
    fun hasRalraFenWidgetsValue(): Boolean = articlePage.widgetModels.any { it is RalraFenTopModel }

    fun newEntriesState(): RalraFenScrollToTopViewHolder.RalraFenScrollToTopCtaButtonLayout =
        RalraFenScrollToTopViewHolder.RalraFenScrollToTopCtaButtonLayout(
            marginTopPx = resourcesProvider.getDimensionPixels(R.dimen.cue_live_scroll_to_top_button_margin_top) ?: 0,
            text = resourcesProvider.getString(R.string.cue_live_scroll_to_top_button_text),
        )

    /**
     * Scrolls to the top of the cue-live block [ralraFenId], where its newest entries are, and
     * hides the button that offered them. Without such a block only the button is hidden.
     */
    fun showRalraFenEntries(ralraFenId: String) {
        actionSubject.onNext(HideRalraFenScrollToTopCtaButtonAction(CTA_BUTTON_ANIMATION_DURATION_MS))
        val index = adSettings.widgets.indexOfFirst { (it.model as? RalraFenTopModel)?.ralraFenId == ralraFenId }
        if (index < 0) {
            Timber.w("Unable to scroll to the cue live $ralraFenId because it is not in the list.")
            return
        }
        actionSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(position = index))
    }

    /**
     * New entries of the cue-live block [ralraFenId] arrived above the part of the list in view: the button that
     * leads to them slides in from above its place.
     */
    fun showNewEntriesButton(ralraFenId: String) {
        val translationFromY = -(resourcesProvider.getDimensionPixels(R.dimen.cue_live_scroll_to_top_button_margin_top) ?: 0).toFloat()
        actionSubject.onNext(ShowRalraFenScrollToTopCtaButtonAction(ralraFenId, CTA_BUTTON_ANIMATION_DURATION_MS, translationFromY))
    }

    /**
     * The button offering new entries fades out (a while after it was shown).
     */
    fun hideNewEntriesButton() {
        actionSubject.onNext(HideRalraFenScrollToTopCtaButtonAction(CTA_BUTTON_ANIMATION_DURATION_MS))
    }

    /**
     * The loading indicator under the head of the cue-live block [ralraFenId], shown while its first entries load.
     */
    fun setFirstPageLoading(ralraFenId: String, isLoading: Boolean) {
        val top = adSettings.widgets.filterIsInstance<ProgressIndicatorViewModel>().firstOrNull { it.model.ralraFenId == ralraFenId }
        if (isLoading) top?.showProgressIndicator() else top?.hideProgressIndicator()
    }

    /**
     * The "load more" item of the cue-live block [ralraFenId] shows its indicator instead of its button while older
     * entries load.
     */
    fun setNextPageLoading(ralraFenId: String, isLoading: Boolean) {
        val loadMore = adSettings.widgets.filterIsInstance<RalraFenLoadMoreViewModel>().firstOrNull { it.model.ralraFenId == ralraFenId }
        if (isLoading) loadMore?.showProgressIndicator() else loadMore?.showLoadMoreButton()
    }

    /**
     * Events of the list (widgets attached or detached) go to the shared event stream.
     */
    fun notifyUiEvent(event: AppEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Pull to refresh: the widgets are built again from the page (each loading its data anew) and
     * the previous ones are released.
     */
    fun refreshSwipeWidget() {
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(true))
        val previousWidgets = adSettings.widgets
        adSettings.setWidgets(createWidgetViewModels())
        previousWidgets.forEach { it.release() }
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(false))
    }

    /**
     * The welcome ad has loaded with [height]: its widget goes first in the list.
     */
    fun insertAdWelcome(height: Int, sydaNoParams: SydaNoParams) {
        val viewModel = createWidgetViewModel(adWelcomeModelFactory.createSydaNo(height, sydaNoParams))
        adSettings.insertWidget(0, viewModel)
    }

    /**
     * Builds the widgets of the page and publishes each list the store produces; completes once
     * the first list is queued.
     */
    override fun getEventStream(): Completable =
        Completable.fromAction {
            stickyVideoPlayer = articlePage.stickyVideoPlayerModel?.let { createWidgetViewModel(it) as VideoPlayerViewModel }
            adSettings.widgetsStream
                .skip(1)
                .map(::toWidgetListViewModel)
                .subscribe(widgetsStateSubject::onNext, Timber::e)
                .addTo(disposables)
            adSettings.setWidgets(createWidgetViewModels())
        }.subscribeOn(computationScheduler)

    override fun setHidden(hidden: Boolean) {
        adSettings.widgets.forEach { it.setHidden(hidden) }
        stickyVideoPlayer?.setHidden(hidden)
    }

    /**
     * Ends the list: the view holder releases its views, the widgets free their resources and this
     * instance publishes nothing more.
     */
    override fun clearContent() {
        actionSubject.onNext(ClearAction)
        disposables.dispose()
        adSettings.unsubscribe()
        adSettings.widgets.forEach { it.release() }
        stickyVideoPlayer?.release()
    }

    override fun showRecommendations(recommendations: List<ArticleRecommendation>, type: RecommendationType) {
        adSettings.enqueueUpdate(recommendationsInjector.createRecommendationsTransform(eventSubject, recommendations, type))
    }

    override fun setVisible(isVisible: Boolean) {
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(isVisible))
    }

    /**
     * The playlist's videos take the place of its placeholders, and its header shows the playlist's title.
     */
    override fun showVideoPlaylist(videoPlaylistModel: VideoPlaylistModel, videoPlaylistTitleModel: VideoPlaylistTitleModel) {
        adSettings.enqueueUpdate(videoPlaylistInjector.createPlaylistTransform(eventSubject, videoPlaylistModel, videoPlaylistTitleModel))
        adSettings.widgets.filterIsInstance<VideoPlaylistTitleViewModel>()
            .filter { it.model.playlistPath == videoPlaylistTitleModel.playlistPath }
            .forEach { it.setTitle(videoPlaylistModel.title) }
    }

    /**
     * An empty page shows no widgets.
     */
    override fun showEmptyState() {
        adSettings.clearWidgetsUpdate()
    }

    override fun showLoadingState() {
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(true))
    }

    /**
     * The welcome ad was closed: the list goes back to its top.
     */
    override fun showAdWelcomeWidget(adWelcomeViewModel: AdWelcomeViewModel) {
        adSettings.enqueueUpdate { it.remove(adWelcomeViewModel) }
        actionSubject.onNext(ScrollWidgetRecyclerViewToPositionAction(0))
    }

    override fun openVideoPlaylist(videoPlaylistPath: String) {
        adSettings.enqueueUpdate(videoPlaylistInjector.createRemovalTransform(videoPlaylistPath))
    }

    /**
     * Removes the recommendation block of [type] (and what was shown in it) from the list.
     */
    override fun showContentType(type: RecommendationType) {
        adSettings.enqueueUpdate(recommendationsInjector.createRemovalTransform(type))
    }

    override fun showComments(comments: List<WidgetCommentModel>) {
        adSettings.widgets.filterIsInstance<CommentLayoutPresenter>().forEach { it.setComments(comments) }
    }

    override fun scrollToWidget(widgetId: String) {
        val index = adSettings.widgets.indexOfFirst { it.widgetId == widgetId }
        if (index < 0) {
            Timber.w("Unable to scroll to the widget $widgetId because it is not in the list.")
            return
        }
        actionSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(position = index))
    }

    override fun showRecommendedVideos(recommendations: List<VideoRecommendation>) {
        stickyVideoPlayer?.setRecommendations(recommendations)
        adSettings.widgets.collectNestedItems().forEach { it.setRecommendations(recommendations) }
    }

    /**
     * The view holder loads the welcome ad with the list's size, then calls [insertAdWelcome].
     */
    override fun showSydaNo(sydaNoParams: SydaNoParams) {
        actionSubject.onNext(SetMediaAction(sydaNoParams))
    }

    override fun getWidgetsState(): Observable<WidgetListViewModel> = widgetsStateSubject.hide()

    /**
     * Reloads the data of every widget that loads its own.
     */
    override fun retry() {
        adSettings.widgets.filterIsInstance<WidgetPresenter>().forEach { it.loadData() }
    }

    override fun hideRetry() {
        actionSubject.onNext(SetSwipeRefreshVisibilityAction(false))
    }

    private fun toWidgetListViewModel(widgets: List<WidgetController>): WidgetListViewModel {
        val videoPlayer = stickyVideoPlayer
        return if (videoPlayer == null) {
            WidgetListViewModel.FlattenList(widgets)
        } else {
            WidgetListViewModel.VideoOnly(widgets, videoPlayer)
        }
    }

    /**
     * The page's Piano container is replaced by the page's inline template, when it has one.
     */
    private fun createWidgetViewModels(): List<WidgetController> =
        pianoContainerWidgetReplacementProvider
            .replacePianoContainer(articlePage.widgetModels, articlePage.dalraNixModel)
            .map(::createWidgetViewModel)

    /**
     * Presenters start loading their data when they are created.
     */
    private fun createWidgetViewModel(model: WidgetModel): WidgetController =
        widgetViewModelFactory.createPresenter(model, eventSubject).also {
            if (it is WidgetPresenter) it.loadData()
        }

    companion object {
        private const val CTA_BUTTON_ANIMATION_DURATION_MS = 300L
    }
}
