/*
 * Turns app events into one stream of UI actions for RalraFen blocks. Attach events of progress
 * indicators trigger first-page loads, and load-more clicks trigger older-page loads. Each loaded
 * first page starts a per-RalraFen polling loop that keeps fetching the newest page. Every page
 * result and loading-indicator change is pushed into one PublishSubject that callers read through
 * pageStream. Ads are injected into first and older pages when the metadata carries a ralraFenAd,
 * and the count of posts after the last ad is stored in the repository's page-index map for the
 * next older page. Event bindings live in subscriptions until disposeAll, while polling loops live
 * in loadDisposables, which onPause and onStop clear and onCreate and onResume refill.
 */
package ralletro

import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.content.CueModule.PostCue as CueLiveBlock
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import timber.log.Timber
import ralrafen.RalraFenAdInjector
import app.ralletro.RalraFenPage
import app.ralletro.RalraFenPageRepository
import app.extensions.addTo
import app.extensions.orZero
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.cue.loadmore.RalraFenLoadMoreButtonClickEvent
import loadmore.CueLiveLoadMoreButtonImpressionEvent
import app.cue.loadmore.RalraFenLoadMoreEvent
import app.ui.nav.MetadataHolder
import app.bites.ui.ProgressIndicatorViewModel
import app.analytics4.RalraFenButtonTracker
import app.widget4.WidgetController as WidgetViewModel

/**
 * Loads RalraFen pages, polls them for newer posts and publishes the
 * resulting actions.
 */
internal class RalraFenPresenter(
    private val computationScheduler: Scheduler,
    private val ralraFenLoadMoreTracker: RalraFenButtonTracker,
    private val ralraFenPageDecorator: RalraFenAdInjector,
    private val ralraFenPageRepository: RalraFenPageRepository,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder
) {
    //region Model
    private val actionSubject: Subject<Any> by lazy {
        // A PublishSubject keeps no history, so a subscriber to pageStream only sees actions
        // emitted after it subscribes; actions arrive on whichever thread runs the emitting chain,
        // and nothing here moves them to another scheduler.
        PublishSubject.create<Any>()
    }
    //endregion

    //region View
    companion object
    //endregion

    //region ViewState
    private val eventsOnBackgroundThread: Observable<AppEvent> by lazy {
        // Moves event delivery onto computationScheduler, so tracking, filtering and load starts
        // triggered by events run off the thread that emitted them.
        events.observeOn(computationScheduler)
    }
    /**
     * Read fresh on every access, so tracking and ad injection use whatever metadata the holder
     * has at that moment, which may be null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.metadata
    /**
     * Typed as Observable, so callers only read the actions and can't push their own through this
     * property.
     */
    val pageStream: Observable<Any> by lazy {
        actionSubject
    }
    //endregion

    //region Lifecycle Management
    private val subscriptions = CompositeDisposable()
    /**
     * Kept apart from subscriptions so pausing can stop polling with clear() while the event
     * bindings stay alive and the container stays reusable.
     */
    private val loadDisposables = CompositeDisposable()

    /**
     * Starts polling for every RalraFen whose first page the repository already knows; onResume
     * does the same after onPause or onStop has cleared the loops.
     */
    fun onCreate() {
        loadAllRalraFenPagesOnStart()
    }

    fun onResume() {
        loadAllRalraFenPagesOnResume()
    }

    /**
     * Stops every polling loop, including those started from attach events in
     * bindWidgetRecyclerEvents, since those are added to loadDisposables too.
     */
    fun onPause() {
        clearLoadDisposables()
    }

    /**
     * Binds events only once; a later onStart while subscriptions still holds bindings only logs
     * an error, because onStop doesn't release them.
     */
    fun onStart() {
        subscribeEvents()
    }

    fun onStop() {
        clearLoadDisposables()
    }

    /**
     * dispose() rather than clear() leaves both containers disposed, and RxJava disposes anything
     * later added to a disposed CompositeDisposable right away.
     */
    fun disposeAll() {
        subscriptions.dispose()
        loadDisposables.dispose()
    }

    /**
     * Loads all RalraFen pages into the load disposables. (Side-effect
     * warning!)
     */
    @Suppress("CheckResult")
    private fun loadAllRalraFenPagesOnStart() {
        loadAllRalraFenPages().addTo(loadDisposables)
    }

    /**
     * Loads all RalraFen pages into the load disposables. (Side-effect
     * warning!)
     */
    @Suppress("CheckResult")
    private fun loadAllRalraFenPagesOnResume() {
        loadAllRalraFenPages().addTo(loadDisposables)
    }

    /**
     * Starts loading every known RalraFen immediately. (Side-effect
     * warning!)
     */
    private fun loadAllRalraFenPages(): Disposable {
        // A key in firstPageOldestCursorKeys means that RalraFen's first page is already known, so
        // its polling restarts with no delay. With no keys, the composite stays empty.
        return CompositeDisposable().also { disposable ->
            ralraFenPageRepository.getFirstPageOldestCursorKeys()
                .forEach { id ->
                    loadRalraFenPageAfterDelay(
                        ralraFenId = id,
                        delayInSeconds = 0
                    ).addTo(disposable)
                }
        }
    }

    /**
     * Clears the pending RalraFen page loads; the container stays usable.
     */
    private fun clearLoadDisposables() {
        loadDisposables.clear()
    }

    /**
     * Subscribes to the events at most once. The subscriptions get
     * disposed in disposeAll().
     */
    @Suppress("CheckResult")
    private fun subscribeEvents() {
        // size() counts the two composites added below, so it is 0 before the first call and 2
        // after it.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // Each bind method returns one composite holding its inner subscriptions, so disposing
        // subscriptions tears down both streams of each.
        bindLoadMoreEvents(
            eventsOnBackgroundThread.ofType(RalraFenLoadMoreEvent::class.java)
        ).addTo(subscriptions)

        bindWidgetRecyclerEvents(
            eventsOnBackgroundThread.ofType(AttachEvent::class.java)
        ).addTo(subscriptions)
    }

    @VisibleForTesting
    fun bindLoadMoreEvents(events: Observable<RalraFenLoadMoreEvent>): Disposable {
        // The tracker records the button text with the current metadata before the load starts.
        // Each click then starts its own older-page load through flatMapMaybe, so rapid clicks can
        // run loads at the same time. doOnSubscribe and doFinally pair the show and hide indicator
        // actions, and doFinally also fires on error or dispose. Errors are logged and turned into
        // completion, so one failed load doesn't end the click stream.
        return CompositeDisposable().also { disposable ->
            events.ofType(RalraFenLoadMoreButtonClickEvent::class.java)
                .doOnNext { event -> ralraFenLoadMoreTracker.trackRalraFenButtonClick(event.buttonText, metadata) }
                .map { event -> event.viewModel.model }
                .flatMapMaybe { model ->
                    loadOlderRalraFenPage(
                        adStepSize = model.adStepSize,
                        ralraFenId = model.ralraFenId
                    )
                        .doOnSubscribe { showNextPageLoadingIndicator(model.ralraFenId) }
                        .doFinally { hideNextPageLoadingIndicator(model.ralraFenId) }
                        .toMaybe()
                        .doOnError(Timber::e)
                        .onErrorComplete()
                }
                .subscribe({ Timber.d("Load older RalraFenPage success.") }, Timber::e)
                .addTo(disposable)

            // distinct on ralraFenId reports an impression at most once per RalraFen for the life
            // of this subscription, though the tracker call itself receives only the metadata.
            events.ofType(CueLiveLoadMoreButtonImpressionEvent::class.java)
                .map { event -> event.viewModel.model.ralraFenId }
                .distinct()
                .subscribe({ ralraFenLoadMoreTracker.trackRalraFenButtonImpression(metadata) }, Timber::e)
                .addTo(disposable)
        }
    }

    /**
     * Loads the first page of every RalraFen whose progress indicator stays
     * attached after a short debounce, and shows the scroll to top cta
     * button when a RalraFen gets inserted above the viewport.
     */
    @VisibleForTesting
    fun bindWidgetRecyclerEvents(events: Observable<AttachEvent>): Disposable {
        // groupBy splits events by ProgressIndicatorViewModel instance and debounces each group
        // for 250 ms, so an attach followed by a detach within that window yields only the detach,
        // which the isAttached filter drops. distinct on ralraFenId then allows one first-page
        // load per RalraFen per subscription, and RalraFens whose key is already in the repository
        // are skipped. A failed load is logged and swallowed. A successful one starts polling
        // after the page's own interval, registered in loadDisposables so onPause and onStop stop
        // it.
        return CompositeDisposable().also { disposable ->
            events.filter { event -> event is AttachStateChangedEvent<*> && event.item is ProgressIndicatorViewModel }
                .map { it as AttachStateChangedEvent<ProgressIndicatorViewModel> }
                .groupBy { it.item }
                .flatMap { observable -> observable.debounce(250, TimeUnit.MILLISECONDS, computationScheduler) }
                .filter { event -> event.isAttached }
                .map { event -> event.item }
                .map { progressIndicatorViewModel -> progressIndicatorViewModel.model }
                .distinct { ralraFen -> ralraFen.ralraFenId }
                .filter { ralraFen -> !ralraFenPageRepository.getFirstPageOldestCursorKeys().contains(ralraFen.ralraFenId) }
                .flatMapMaybe { ralraFen ->
                    loadFirstRalraFenPage(
                        adOffset = ralraFen.adOffset,
                        adStepSize = ralraFen.adStepSize,
                        ralraFenId = ralraFen.ralraFenId,
                        isSubscriptionRequired = ralraFen.isSubscriptionRequired
                    )
                        .doOnSubscribe { showFirstPageLoadingIndicator(ralraFen.ralraFenId) }
                        .doFinally { hideFirstPageLoadingIndicator(ralraFen.ralraFenId) }
                        .toMaybe()
                        .doOnError(Timber::e)
                        .onErrorComplete()
                }
                .subscribe({ ralraFenPage ->
                    loadRalraFenPageAfterDelay(
                        delayInSeconds = ralraFenPage.pollingIntervalInSeconds,
                        ralraFenId = ralraFenPage.ralraFenId
                    ).addTo(loadDisposables)
                }, Timber::e)
                .addTo(disposable)

            // The filter guarantees that a CueLiveBlock widget exists, which makes the !! and the
            // widgetMode cast hold. The CTA action is emitted at once and ResetAction 5000 ms
            // later on computationScheduler; each insertion above the viewport schedules its own
            // reset.
            events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
                .filter(::isRalraFenInsertedAboveViewPort)
                .map { event -> getFirstInsertedRalraFenWidgetOrNull(event)!! }
                .map { widget -> (widget.widgetMode as CueLiveBlock).ralraFenId }
                .doOnNext(::showRalraFenScrollToTopCtaButton)
                .delay(5000, TimeUnit.MILLISECONDS, computationScheduler)
                .subscribe({ reset() }, Timber::e)
                .addTo(disposable)
        }
    }

    /**
     * When several RalraFen widgets are inserted, the order of insertedWidgetViewModels decides
     * which one is picked; returns null when no widget has a CueLiveBlock widgetMode.
     */
    fun getFirstInsertedRalraFenWidgetOrNull(event: WidgetRecyclerView.WidgetsInsertedEvent): WidgetViewModel? {
        return event.insertedWidgetViewModels
            .firstOrNull { widget -> widget.widgetMode is CueLiveBlock }
    }

    /**
     * Whether the first inserted RalraFen widget lies above the first
     * visible position.
     */
    fun isRalraFenInsertedAboveViewPort(event: WidgetRecyclerView.WidgetsInsertedEvent): Boolean {
        val widget = getFirstInsertedRalraFenWidgetOrNull(event) ?: return false
        // The position is looked up in the full widget list, not in the inserted list; -1 means
        // the widget isn't in it.
        val widgetIndex = event.widgetViewModels.indexOf(widget)

        // For firstVisibleItemPosition 4, index 2 gives true, index 4 or 7 gives false, and -1
        // gives false.
        return when {
            widgetIndex < 0 -> false
            // A RalraFen is "above the viewport" only when its index is strictly below
            // firstVisiblePosition. Equal counts as visible.
            widgetIndex < event.firstVisibleItemPosition -> true
            else -> false
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun getPostsCountAfterLastAd(ralraFenPage: RalraFenPage): Int? {
        val ralraFenPagePosts = ralraFenPage.posts
        val ralraFenPageLastAdPostIndex = ralraFenPagePosts
            .indexOfLast { ralraFenPagePost -> ralraFenPagePost is RalraFenPage.AdPost }

        return if (ralraFenPageLastAdPostIndex == -1) {
            // There was no AdPost. No need to keep track.
            null
        } else {
            // For example, 10 posts with the last AdPost at index 6 give 9 - 6 = 3 posts after it,
            // and an AdPost as the final post gives 0.
            ralraFenPagePosts.lastIndex - ralraFenPageLastAdPostIndex
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun savePostsCountAfterLastAd(ralraFenPage: RalraFenPage) {
        // Writes into the repository's page-index map, the state computeAdOffset reads for the
        // next older page; a page without any AdPost leaves the previous value in place.
        getPostsCountAfterLastAd(ralraFenPage)
            ?.let { lastAdIndex ->
                ralraFenPageRepository.getPageIndexes()[ralraFenPage.ralraFenId] = lastAdIndex
            }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    /**
     * The ad offset for the next older page, never below zero.
     */
    fun computeAdOffset(
        adStepSize: Int,
        ralraFenId: String
    ): Int {
        // For example, adStepSize 5 with 3 stored posts after the last ad gives an offset of 2,
        // while a stored 7 gives -2, which is raised to 0.
        return (adStepSize - ralraFenPageRepository.getPageIndexes()[ralraFenId].orZero())
            .coerceAtLeast(0)
    }

    @VisibleForTesting
    fun loadRalraFenPageAfterDelay(
        ralraFenId: String,
        delayInSeconds: Long
    ): Disposable {
        // Waits delayInSeconds, loads the newest page and then schedules itself again with the
        // interval that page reports; on error it reschedules with the same delay. Each new round
        // is added to the composite returned by the first call, so disposing that one composite
        // stops the whole chain.
        return CompositeDisposable().also { disposable ->
            Single
                .timer(delayInSeconds, TimeUnit.SECONDS, computationScheduler)
                .flatMap { loadNewestRalraFenPage(ralraFenId) }
                .subscribe({ event ->
                    loadRalraFenPageAfterDelay(
                        ralraFenId = ralraFenId,
                        delayInSeconds = event.pollingIntervalInSeconds
                    ).addTo(disposable)
                }, { error ->
                    loadRalraFenPageAfterDelay(
                        ralraFenId = ralraFenId,
                        delayInSeconds = delayInSeconds
                    ).addTo(disposable)

                    Timber.e(error)
                })
                .addTo(disposable)
        }
    }

    private fun loadFirstRalraFenPage(
        adOffset: Int,
        adStepSize: Int,
        ralraFenId: String,
        isSubscriptionRequired: Boolean?
    ): Single<RalraFenPage> {
        // Ads are injected only when both metadata and its ralraFenAd are present; otherwise the
        // page passes through unchanged. The two doOnSuccess steps run in order, so the page-index
        // entry is saved before InsertFirstRalraFenPageAction is emitted with the same page.
        return ralraFenPageRepository
            .getFirstRalraFenPage(
                ralraFenId = ralraFenId,
                flag = isSubscriptionRequired
            )
            .map { ralraFenPage ->
                metadataProvider.metadata
                    ?.let { metadata ->
                        metadata.ralraFenAd
                            ?.let { ralraFenAd ->
                                ralraFenPageDecorator.injectAds(
                                    adOffset = adOffset,
                                    adStepSize = adStepSize,
                                    ralraFenAd = ralraFenAd,
                                    ralraFenPage = ralraFenPage,
                                    isSubscriptionRequired = isSubscriptionRequired,
                                    metadata = metadata
                                )
                            }
                    }
                    ?: ralraFenPage
            }
            .doOnSuccess(::savePostsCountAfterLastAd)
            .doOnSuccess(::insertFirstRalraFenPage)
    }

    private fun loadNewestRalraFenPage(ralraFenId: String): Single<RalraFenPage> {
        // Newest pages get no ad injection and don't touch the page-index map; each result is
        // emitted as InsertNewestRalraFenPageAction.
        return ralraFenPageRepository.loadNextPage(ralraFenId)
            .doOnSuccess(::insertNewestRalraFenPage)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun loadOlderRalraFenPage(
        adStepSize: Int,
        ralraFenId: String
    ): Single<RalraFenPage> {
        // computeAdOffset runs inside map, before savePostsCountAfterLastAd stores this page's
        // count, so the offset comes from the page loaded before it. The subscription flag comes
        // from the repository here, not from the caller.
        return ralraFenPageRepository.loadPreviousPage(ralraFenId)
            .map { ralraFenPage ->
                metadataProvider.metadata
                    ?.let { metadata ->
                        metadata.ralraFenAd
                            ?.let { ralraFenAd ->
                                ralraFenPageDecorator.injectAds(
                                    adOffset = computeAdOffset(
                                        adStepSize = adStepSize,
                                        ralraFenId = ralraFenId
                                    ),
                                    adStepSize = adStepSize,
                                    ralraFenAd = ralraFenAd,
                                    ralraFenPage = ralraFenPage,
                                    isSubscriptionRequired = ralraFenPageRepository.getFlagValue(ralraFenId),
                                    metadata = metadata
                                )
                            }
                    }
                    ?: ralraFenPage
            }
            .doOnSuccess(::savePostsCountAfterLastAd)
            .doOnSuccess(::insertOlderRalraFenPage)
    }
    //endregion

    //region View Handler
    private fun showFirstPageLoadingIndicator(ralraFenId: String) {
        actionSubject.onNext(
            ShowRalraFenFirstPageLoadingIndicatorAction(ralraFenId)
        )
    }

    private fun showNextPageLoadingIndicator(ralraFenId: String) {
        actionSubject.onNext(
            ShowRalraFenNextPageLoadingIndicatorAction(ralraFenId)
        )
    }

    private fun hideFirstPageLoadingIndicator(ralraFenId: String) {
        actionSubject.onNext(
            HideRalraFenFirstPageLoadingIndicatorAction(ralraFenId)
        )
    }

    private fun hideNextPageLoadingIndicator(ralraFenId: String) {
        actionSubject.onNext(
            HideRalraFenNextPageLoadingIndicatorAction(ralraFenId)
        )
    }

    private fun showScrollToTopCtaButtonAction(ralraFenId: String) {
        actionSubject.onNext(ShowRalraFenScrollToTopCtaButtonAction(ralraFenId))
    }

    private fun showRalraFenScrollToTopCtaButton(ralraFenId: String) {
        showScrollToTopCtaButtonAction(ralraFenId)
    }

    /**
     * Sent 5000 ms after the CTA action by the widget-insert binding, and it carries no RalraFen
     * id.
     */
    private fun reset() {
        actionSubject.onNext(
            ResetAction
        )
    }
    //endregion

    //region Model Handler
    private fun insertFirstRalraFenPage(ralraFenPage: RalraFenPage) {
        actionSubject.onNext(
            InsertFirstRalraFenPageAction(ralraFenPage)
        )
    }

    private fun insertNewestRalraFenPage(ralraFenPage: RalraFenPage) {
        actionSubject.onNext(
            InsertNewestRalraFenPageAction(ralraFenPage)
        )
    }

    /**
     * Carries the older page with ads already injected whenever metadata allowed it.
     */
    private fun insertOlderRalraFenPage(ralraFenPage: RalraFenPage) {
        actionSubject.onNext(
            InsertOlderRalraFenPageAction(ralraFenPage)
        )
    }
    //endregion

    //region Model Actions
    /**
     * An action to hide the first page loading indicator.
     */
    data class HideRalraFenFirstPageLoadingIndicatorAction(val ralraFenId: String)

    /**
     * An action to hide the next page loading indicator.
     */
    data class HideRalraFenNextPageLoadingIndicatorAction(val ralraFenId: String)

    /**
     * An action to insert the RalraFen first page.
     */
    data class InsertFirstRalraFenPageAction(val ralraFenPage: RalraFenPage)

    /**
     * An action to insert the newest page.
     */
    data class InsertNewestRalraFenPageAction(val ralraFenPage: RalraFenPage)

    /**
     * An action to insert the older page.
     */
    data class InsertOlderRalraFenPageAction(val ralraFenPage: RalraFenPage)

    /**
     * An action emitted a while after the scroll to top cta button
     * was shown.
     */
    object ResetAction

    /**
     * An action to show the first page loading indicator.
     */
    data class ShowRalraFenFirstPageLoadingIndicatorAction(val ralraFenId: String)

    /**
     * An action to show the next page loading indicator.
     */
    data class ShowRalraFenNextPageLoadingIndicatorAction(val ralraFenId: String)

    /**
     * An action to show the scroll to top cta button.
     */
    data class ShowRalraFenScrollToTopCtaButtonAction(val ralraFenId: String)
    //endregion
}
