/*
 * Drives a paged, swipeable feed of item view models in which one item at a time holds the player
 * view, together with a loading/error layout, sharing and navigation. Pages come from the
 * PageLoader, are turned into item view models by the factory and published on
 * itemViewModelsSubject; combined with firstItemIndexSubject they form the list the view pager
 * shows. Three inputs feed it: UI events pushed through observeUiEvent, AppEvents the item view
 * models publish on contentEventSubject, and actions from the controller. Outputs reach the UI as
 * one-shot actions on actionSubject and as layout states on layoutSubject; bindStreamsAndLoad
 * starts everything and onCleared or dispose tears it down.
 */
package cydevo.presenter

import androidx.lifecycle.ViewModel
import app.bites.factory.CydeVoViewModelFactory
import app.bites.model.CydeVoBiteModel
import app.bites.model.CydeVoModel
import app.bites.model.CydeVoPage
import app.bites.model.PlayerState.SubtitlesState
import app.bites.model.PlayerState.VolumeState
import app.oblenix.BiteControlsPresenter
import app.oblenix.BiteEvent
import app.oblenix.CydeVoObleNixStateChangedByUserEvent as ObleNixStateChangedByUser
import app.oblenix.SubtitlesStateChangedEvent
import app.extensions.addTo
import bites.share.CydeVoErrorMapper
import bites.share.CydeVoShareText
import bites.share.CydeVoShareUrlProvider
import app.share.ShareBottomSheetAppClickEvent
import app.share.ShareBottomSheetCopyClickEvent
import ch.blick.news.cydevo.ui.error.CydeVoErrorView
import taltevel.CydeVoPresenter as BitesFastlaneController
import taltevel.NavigationController
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.HttpUrl
import paging.PageLoader
import player.LoopingPlayerView
import player.PlayerViewModel
import retrofit2.HttpException
import storage.prefs.AppPreferences
import timber.log.Timber

/**
 * sourceArticleId picks the item the feed opens at once the first page has loaded.
 */
class CydeVoViewModel(
    private val cydeVoController: BitesFastlaneController,
    private val cydeVoErrorLayoutProvider: CydeVoErrorMapper,
    private val cydeVoItemViewModelFactory: CydeVoViewModelFactory,
    private val computationScheduler: Scheduler,
    private val navigationController: NavigationController,
    private val pager: PageLoader<CydeVoPage, Int>,
    val playerViewModel: PlayerViewModel,
    private val preference: AppPreferences,
    private val shareMessageProvider: CydeVoShareText,
    private val shareUrlProvider: CydeVoShareUrlProvider,
    private val sourceArticleId: String,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * A PublishSubject replays nothing, so an action emitted while the UI is not subscribed is
     * dropped.
     */
    private val actionSubject by lazy { PublishSubject.create<CydeVoViewModelAction>() }
    /**
     * Last subtitle state reported by an item; handed to every newly selected item together with
     * playerState.
     */
    private var keepScreenOnState = DEFAULT_KEEP_SCREEN_ON
    /**
     * Last state reported through ObleNixStateChangedByUser events.
     */
    private var playerState = DEFAULT_PLAYER_STATE

    /**
     * The item currently attached to the player view; null until the first selectItem.
     */
    private var currentItem: DialogCallback? = null

    /**
     * True only before any selection while the feed is sliced from a non-zero start index;
     * selectItem then resets the start to 0.
     */
    fun hasNoCurrentItem() = currentItem == null && firstItemIndex != 0

    /**
     * Starts in the loading state, so the first subscriber sees the loading layout before any page
     * result.
     */
    private val layoutSubject by lazy {
        BehaviorSubject.createDefault(
            buildLayoutState(
                error = null,
                isLoading = true
            )
        )
    }

    private val pagerDisposables = CompositeDisposable()
    private val uiEventSubject by lazy { PublishSubject.create<ShareEvent>() }
    private val contentEventSubject by lazy { PublishSubject.create<AppEvent>() }
    private val disposables = CompositeDisposable()

    fun setKeepScreenOnState(state: SubtitlesState) {
        keepScreenOnState = state
    }

    fun setPlayerState(state: VolumeState) {
        playerState = state
    }

    /**
     * Start index into the full item list for the view pager; 0 shows the whole list.
     */
    val firstItemIndexSubject by lazy { BehaviorSubject.createDefault(0) }

    private val firstItemIndex get() = firstItemIndexSubject.value ?: 0

    /**
     * Full list of item view models across all loaded pages; it has no default, so combined
     * streams wait for the first page.
     */
    val itemViewModelsSubject by lazy { BehaviorSubject.create<List<DialogCallback>>() }

    private val currentItemViewModels get() = itemViewModelsSubject.value ?: emptyList()

    /**
     * The same sliced list, delivered on the UI scheduler.
     */
    val viewPagerViewModelsObservable: Observable<List<DialogCallback>>
            by lazy {
                observeViewPagerViewModels()
                    .observeOn(uiScheduler)
            }

    /**
     * Entry point for the view's events; they are handled on the computation scheduler once
     * bindUiEvents has subscribed.
     */
    fun observeUiEvent(uiEvent: ShareEvent) = uiEventSubject.onNext(uiEvent)

    private fun observeActions(): Observable<Any> = cydeVoController.actions.observeOn(computationScheduler)

    private fun observeUiEvents() = uiEventSubject.observeOn(computationScheduler)
    /**
     * hide() keeps subscribers from casting back to the subject and pushing events into it.
     */
    private fun observeContentEvents() = contentEventSubject.hide().subscribeOn(computationScheduler)
    /**
     * Slices only when the index lies inside the list. Example: index 3 with 10 items gives items
     * 3 to 9; index 0, a negative index or 10 and above gives all 10. Emits again whenever either
     * subject changes.
     */
    fun observeViewPagerViewModels(): Observable<List<DialogCallback>> = Observable.combineLatest(
        firstItemIndexSubject,
        itemViewModelsSubject,
        { firstIndex, viewModels ->
            if (firstIndex <= 0 || firstIndex >= viewModels.size) viewModels
            else viewModels.subList(firstIndex, viewModels.size)
        }
    )
        .subscribeOn(computationScheduler)

    val actionObservable get() = actionSubject.observeOn(uiScheduler)
    val layoutObservable get() = layoutSubject.observeOn(uiScheduler)

    /**
     * Subscribes one handler per UI event type to the same stream and returns them as one
     * Disposable the caller must keep; errors are only logged.
     */
    fun bindUiEvents(events: Observable<ShareEvent>): Disposable = CompositeDisposable()
        .also { d ->
            events.ofType(FastlaneClosedEvent::class.java)
                .subscribe({ navigateBack() }, Timber::e)
                .addTo(d)

            events.ofType(FastlaneOpenedEvent::class.java)
                .subscribe({ loadFirstPage() }, Timber::e)
                .addTo(d)

            // Share to an app: the text is built from the chosen package name and the shared item,
            // then passed to the navigation controller with that package.
            events.ofType(CydeVoShareUiEvent::class.java)
                .filter { it.dialogEvent is ShareBottomSheetAppClickEvent }
                .subscribe({
                    val dialogEvent = it.dialogEvent as ShareBottomSheetAppClickEvent
                    val text = shareMessageProvider.buildShareText(
                        dialogEvent.applicationPackageName, it.sharedBite
                    )
                    openDeepLink(dialogEvent.applicationPackageName, text)
                }, Timber::e)
                .addTo(d)

            // Copy link: the share URL for the item's article, built with the fixed
            // copy-to-clipboard value, becomes a clipboard action for the UI.
            events.ofType(CydeVoShareUiEvent::class.java)
                .filter { it.dialogEvent is ShareBottomSheetCopyClickEvent }
                .subscribe({
                    val event = it.dialogEvent as ShareBottomSheetCopyClickEvent
                    val text = shareUrlProvider
                        .buildShareUrl(
                            "copy-to-clipboard",
                            it.sharedBite.articleId
                        ).toString()

                    emitCopyLink(event.label, text)
                }, Timber::e)
                .addTo(d)
        }

    /**
     * Narrows the content events to BiteEvents before binding the player handlers.
     */
    private fun bindBiteEvents(events: Observable<AppEvent>): Disposable = events.ofType(BiteEvent::class.java)
        .let { bindPlayerEvents(it) }

    /**
     * Only stores the latest states; they take effect at the next selectItem, not on the current
     * item.
     */
    fun bindPlayerEvents(events: Observable<BiteEvent>): Disposable = CompositeDisposable()
        .also { d ->
            events.ofType(SubtitlesStateChangedEvent::class.java)
                .subscribe(handler@{ setKeepScreenOnState(it.state) }, Timber::e)
                .addTo(d)

            events.ofType(ObleNixStateChangedByUser::class.java)
                .subscribe(handler@{ setPlayerState(it.state) }, Timber::e)
                .addTo(d)
        }

    /**
     * UpdateAction closes the screen, the keep-screen-on flag is re-emitted as this class's own
     * action, and ShareBiteAction opens the share dialog with the article URL.
     */
    fun bindActions(actions: Observable<Any>): Disposable = CompositeDisposable()
        .also { d ->
            actions.ofType(BitesFastlaneController.UpdateAction::class.java)
                .subscribe({ navigateBack() }, Timber::e)
                .addTo(d)

            actions.ofType(BitesFastlaneController.SetKeepScreenOnEnabledAction::class.java)
                .map { it.isEnabled }
                .subscribe({ setKeepScreenOnEnabled(it) }, Timber::e)
                .addTo(d)

            actions.ofType(BitesFastlaneController.ShareBiteAction::class.java)
                .subscribe({
                    emitShareBite(it.sharedBite, shareUrlProvider.getArticleUrl(it.sharedBite.articleId))
                }, Timber::e)
                .addTo(d)
        }

    fun bindStreamsAndLoad() = with(preference) {
        // The != true check also covers a null preference, so an unknown first-run state counts as
        // not completed.
        if (isCydeVoFirstRunCompleted() != true) {
            emitDefaultAction()
        }

        bindUiEvents(observeUiEvents())
            .addTo(disposables)

        bindBiteEvents(observeContentEvents())
            .addTo(disposables)

        bindActions(observeActions())
            .addTo(disposables)

        // The controller gets its own subscription to the same content events.
        cydeVoController.bindEvents(observeContentEvents())

        loadFirstPage()
    }

    /**
     * Binds the inputs when shown and drops them when hidden; the controller is told in both
     * cases.
     */
    fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            bindUiEvents(observeUiEvents())
                .addTo(disposables)

            bindBiteEvents(observeContentEvents())
                .addTo(disposables)

            bindActions(observeActions())
                .addTo(disposables)
        } else {
            (currentItem as? BiteControlsPresenter)?.hideControls()
            // clear() unsubscribes but keeps the composite usable for the next visible call; it
            // also cancels a page load still in flight, since loads are added to the same
            // composite.
            disposables.clear()
        }

        cydeVoController.onVisibilityChanged(
            observeContentEvents(),
            isVisible
        )
    }

    fun pauseCurrentPlayer() {
        (currentItem as? BiteControlsPresenter)?.hideControls()
    }

    /**
     * Negative indices are only logged and leave the slice unchanged; a missing source article
     * (-1) relies on this.
     */
    fun scrollToIndex(index: Int) {
        if (index < 0) Timber.w("First item index cannot be less 0.")
        else setFirstItemIndex(index)
    }

    private fun setFirstItemIndex(index: Int) {
        firstItemIndexSubject.onNext(index)
    }

    fun onPlayerPaused() {
        markFirstRunCompleted()
    }

    fun onPlayerStopped() {
        markFirstRunCompleted()
    }

    /**
     * Ignored for the current item; otherwise the old item is released before the new one gets the
     * player view and the stored states, so only one item holds the view.
     */
    fun selectItem(item: DialogCallback, playerView: LoopingPlayerView) {
        if (item == currentItem) return
        // On the first selection the slice goes back to the whole list.
        if (hasNoCurrentItem()) setFirstItemIndex(0)

        (currentItem as? BiteControlsPresenter)?.release()
        if (item is BiteControlsPresenter) {
            item.attachPlayerView(playerView)
            item.apply(keepScreenOnState, playerState)
        }
        currentItem = item

        // Checked after each switch, so swiping near the end requests the next page.
        if (shouldLoadMore(item)) loadNextPage()
    }

    /**
     * Counts items after the given one in the full list, not the slice. Example: 10 items with the
     * item at index 8 gives 9 - 8 = 1; an item not in the list gives indexOf -1, so the count
     * equals the list size.
     */
    private fun getItemsAfter(currentItem: DialogCallback?): Int {
        val currentItemIndex = currentItemViewModels.indexOf(currentItem)
        return currentItemViewModels.lastIndex - currentItemIndex
    }

    /**
     * Loads more only when no load is running, the pager has a current page and fewer than 2 items
     * follow; with 10 items, index 8 loads and index 7 (2 after) does not.
     */
    fun shouldLoadMore(currentItem: DialogCallback) = with(pager) {
        !isLoading && hasCurrentPage() && getItemsAfter(currentItem) < 2
    }

    /**
     * Appends the next page; on error it is only logged and the list stays as it was.
     */
    fun loadNextPage() {
        pager.loadNextPage()
            .map(CydeVoPage::models)
            .doOnSuccess(this::addItemViewModels)
            .subscribe({ Timber.i("Next page loaded successfully.") }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Shows loading on subscribe; on success sets the start index before replacing the whole list,
     * then shows content; on failure shows the mapped error layout.
     */
    fun loadFirstPage() {
        pager.refresh(forceRefresh = true)
            .map(CydeVoPage::models)
            .doOnSuccess(this::updateFirstItemIndexOnFirstPageLoaded)
            .doOnSuccess(this::setItemViewModels)
            .doOnSubscribe { showLoading() }
            .doOnError(this::showError)
            .subscribe({ showContent() }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Example: a match at index 4 sets the start to 4; a match at 0 changes nothing; no match
     * gives -1, which scrollToIndex rejects.
     */
    fun updateFirstItemIndexOnFirstPageLoaded(models: List<CydeVoModel>) {
        val firstItemIndex = models.indexOfFirst { biteModel ->
            biteModel is CydeVoBiteModel &&
                    biteModel.articleId == sourceArticleId
        }
        if (firstItemIndex != 0) scrollToIndex(firstItemIndex)
    }

    /**
     * Builds a new list from a copy of the current one plus the new page, so the list emitted
     * before is not changed.
     */
    private fun addItemViewModels(models: List<CydeVoModel>) =
        itemViewModelsSubject.onNext(
            currentItemViewModels.toMutableList().apply {
                addAll(models.map(this@CydeVoViewModel::createItemViewModel))
            })

    private fun setItemViewModels(models: List<CydeVoModel>) =
        itemViewModelsSubject.onNext(
            models.map(this::createItemViewModel)
        )

    /**
     * Each item receives the shared contentEventSubject to publish its AppEvents on.
     */
    private fun createItemViewModel(model: CydeVoModel) =
        cydeVoItemViewModelFactory.createViewModel(contentEventSubject, model)

    /**
     * dispose() rather than clear(), so anything added to these composites afterwards is disposed
     * at once; unlike dispose(), the controller is left alone.
     */
    public override fun onCleared() {
        disposables.dispose()
        pagerDisposables.dispose()
        currentItemViewModels.forEach(DialogCallback::onConfirmed)
        playerViewModel.dispose()
    }

    /**
     * Same teardown as onCleared, plus disposing the controller.
     */
    fun dispose() {
        disposables.dispose()
        pagerDisposables.dispose()
        currentItemViewModels.forEach(DialogCallback::onConfirmed)

        playerViewModel.dispose()
        cydeVoController.dispose()
    }

    private fun emitIdleAction() = actionSubject.onNext(RefreshAction)

    private fun emitDefaultAction() = actionSubject.onNext(DismissAction)

    /**
     * Stores the completed first run and emits RefreshAction; called on both pause and stop.
     */
    private fun markFirstRunCompleted() {
        preference.saveCydeVoFirstRunCompleted(true)
        emitIdleAction()
    }

    /**
     * Non-HTTP errors map to the fixed code 999999, which the error mapper receives like any HTTP
     * status.
     */
    fun getHttpErrorCode(error: Throwable): Int = if (error is HttpException) error.code()
    else 999999

    private fun navigateBack() {
        navigationController.close()
    }

    private fun openDeepLink(applicationPackageName: String, message: String) {
        navigationController.shareToApp(applicationPackageName, message)
    }

    private fun emitCopyLink(label: String, text: String) = actionSubject
        .onNext(CopyTextToClipboardAction(label, text))

    private fun emitShareBite(sharedBite: CydeVoBiteModel, shareUrl: HttpUrl): Unit =
        actionSubject.onNext(ShowShareDialogAction(sharedBite, shareUrl))

    private fun setKeepScreenOnEnabled(isEnabled: Boolean) =
        actionSubject.onNext(SetKeepScreenOnEnabledAction(isEnabled))

    /**
     * The error counts as present only when the mapper returns a layout; the controls placeholder
     * is visible while loading or while an error shows. Example: loading without error sets both
     * flags true; content sets both false.
     */
    private fun buildLayoutState(error: Throwable?, isLoading: Boolean): CydeVoFragment.Layout {
        val errorLayout = error?.let(::mapErrorLayout)
        val hasError = hasErrorLayout(errorLayout)

        return CydeVoFragment.Layout(
            error = CydeVoFragment.Layout.Error(hasError, errorLayout),
            isControlsPlaceholderVisible = isContentVisible(hasError, isLoading),
            isLoadingVisible = isLoading
        )
    }

    fun hasErrorLayout(errorLayout: CydeVoErrorView.Layout?) = errorLayout != null
    fun isContentVisible(isErrorVisible: Boolean, isLoadingVisible: Boolean) =
        isErrorVisible or isLoadingVisible

    private fun mapErrorLayout(error: Throwable) =
        getHttpErrorCode(error).let(cydeVoErrorLayoutProvider::createErrorState)

    /**
     * Content, error and loading each replace the whole layout state on layoutSubject.
     */
    fun showContent() = Unit.also {
        buildLayoutState(error = null, isLoading = false)
            .let(layoutSubject::onNext)
    }

    fun showError(error: Throwable) {
        buildLayoutState(error = error, isLoading = false)
            .let(layoutSubject::onNext)
    }

    fun showLoading() = Unit.also {
        buildLayoutState(error = null, isLoading = true)
            .let(layoutSubject::onNext)
    }

    /**
     * Initial values of the stored states until an item reports a change.
     */
    companion object {
        private val DEFAULT_KEEP_SCREEN_ON = SubtitlesState.ON
        private val DEFAULT_PLAYER_STATE = VolumeState.OFF
    }
}
