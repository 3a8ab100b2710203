/*
 * Coordinates a horizontally scrolling recommendations carousel with its view. The view reports
 * its completely visible item range through updateCompletelyVisibleIndexes. That range drives the
 * can-scroll-left/right streams and the current position used for next/previous snap scrolling.
 * Commands to the view go out as actions on the UI scheduler, and item click and impression events
 * are re-wrapped and republished as controller events. Item view models are built lazily, and
 * building them subscribes to their events; dispose ends those subscriptions and emits
 * NoAnimationAction.
 */
package ch.blick.news.seldato.ui.recommendations

import bites.recommendations.HideWithAnimationAction
import bites.recommendations.NoAnimationAction
import bites.recommendations.RecommendationsViewModelAction
import bites.recommendations.ShowWithAnimationAction
import bites.recommendations.SmoothScrollToPositionAction
import display.DensityConverter
import recommendations.event.RecommendationsClickEvent
import recommendations.event.RecommendationsImpressionEvent
import events.RecommendationsResetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import recommendations2.RecommendationViewModel
import recommendations.event2.RecommendationsItemClickEvent
import recommendations.event2.RecommendationsEvent as RecommendationsItemEvent
import recommendations.event2.RecommendationsItemImpressionEvent
import app.extensions.addTo
import timber.log.Timber
import app.seldato.model.SeldaToRecommendationsModel as TvRecommendationsModel
import app.di.VideoItemViewModelFactory

private typealias Num = Int

class RecommendationsSnapController(
    private val dpPxConverter: DensityConverter,
    private val model: TvRecommendationsModel,
    private val recommendationsItemViewModelFactory: VideoItemViewModelFactory,
    private val uiScheduler: Scheduler
) {

    companion object
    /**
     * A PublishSubject keeps no history, so actions emitted before the view subscribes to
     * observeActions are lost.
     */
    private val actionSubject: Subject<RecommendationsViewModelAction> = PublishSubject.create()
    /**
     * Lazy, so every caller shares one chain; it emits nothing until the first visible range is
     * reported.
     */
    private val canScrollLeftObservable: Observable<Boolean> by lazy { createCanScrollLeft() }
    private val canScrollRightObservable: Observable<Boolean> by lazy { createCanScrollRight() }
    /**
     * The first access builds one view model per model recommendation and subscribes to its
     * events. Any read of items therefore starts event forwarding, including canScrollToRight and
     * the snap methods.
     */
    internal val items: List<RecommendationViewModel> by lazy {
        model.recommendations
            .map { recommendationsItemViewModelFactory.create(it) }
            .also { // now subscribe to events
                it.forEach { subscribeItemEvents(it) }
            }
    }
    /**
     * The 8dp offset is converted to pixels once and used as the vertical translation for the hide
     * and show animations.
     */
    private val snapOffset: Float by lazy {
        dpPxConverter.dpToPx(8f)
    }
    /**
     * Created without an initial value, so currentPosition stays null and snap scrolling is
     * skipped until the view reports a range.
     */
    val completelyVisibleIndexesSubject: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy { BehaviorSubject.create<CompletelyVisibleItemIndexes>() }
    private val disposables = CompositeDisposable()
    private val eventsSubject: Subject<Any> = PublishSubject.create()
    /**
     * Starts at BOTTOM with 0 and replays the latest layout to each new observer.
     */
    private val layoutSubject: Subject<RecommendationsView.Layout> by lazy { BehaviorSubject.createDefault(createDefaultLayout()) }


    // Private getters
    private val currentPosition: Num? get() = completelyVisibleIndexesSubject.value?.first

    private fun createDefaultLayout(): RecommendationsView.Layout = RecommendationsView.Layout(RecommendationsView.CarouselPosition.BOTTOM, 0)

    data class CompletelyVisibleItemIndexes(val first: Num, val last: Num)

    /**
     * A first index of 0 means the carousel is already at its start.
     */
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Num): Boolean = firstCompletelyVisibleItemIndex > 0

    /**
     * With 5 items the last index is 4, so last=3 gives true and last=4 gives false. With no items
     * the last index is -1, so this is never true for valid indexes.
     */
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Num): Boolean = lastCompletelyVisibleItemIndex < items.lastIndex

    private fun smoothScrollToPosition(position: Num) {
        // Rejects out-of-range targets. With an empty list, even position 0 is logged and dropped.
        if (position in 0 until items.size) {
            actionSubject.onNext(
                SmoothScrollToPositionAction(position)
            )
        } else {
            Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    private fun subscribeItemEvents(viewModel: RecommendationViewModel) {
        // Stream errors are logged, and the subscription joins disposables so dispose can end it.
        viewModel.getEvents().subscribe({
            handleRecommendationsItemEvent(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun createCanScrollLeft(): Observable<Boolean> =
        completelyVisibleIndexesSubject
            .map { it.first }
            .map { canScrollToLeft(it) }
            .observeOn(uiScheduler)

    private fun createCanScrollRight(): Observable<Boolean> =
        completelyVisibleIndexesSubject
            .map { it.last }
            .map { canScrollToRight(it) }
            .observeOn(uiScheduler)

    fun observeLayout(): Observable<RecommendationsView.Layout> = layoutSubject.observeOn(uiScheduler)

    /**
     * Advances by one and clamps at the end. For example, first=2 with lastItemIndex=4 gives 3,
     * and first=4 gives 4.
     */
    fun nextSnapPosition(firstCompletelyVisibleItemIndex: Num, lastItemIndex: Num): Num {
        val nextPosition = firstCompletelyVisibleItemIndex + 1
        return if (nextPosition <= lastItemIndex) {
            nextPosition
        } else {
            lastItemIndex
        }
    }

    /**
     * Steps back by one and clamps at 0. For example, first=0 gives 0 and first=3 gives 2.
     */
    fun previousSnapPosition(firstCompletelyVisibleItemIndex: Num): Num {
        val previousPosition = firstCompletelyVisibleItemIndex - 1
        return if (previousPosition < 0) {
            0
        } else {
            previousPosition
        }
    }

    fun handleRecommendationsItemEvent(event: RecommendationsItemEvent) {
        // Item events of any other type are ignored.
        when (event) {
            is RecommendationsItemClickEvent -> {
                eventsSubject.onNext(RecommendationsClickEvent(index = event.index, model = event.model))
            }
            is RecommendationsItemImpressionEvent -> {
                eventsSubject.onNext(RecommendationsImpressionEvent(index = event.index, model = event.model))
            }
        }
    }

    fun smoothScrollLeft() {
        // Emits a 200 ms hide animation translating to snapOffset on Y. No scroll action is sent
        // here.
        val action = HideWithAnimationAction(duration = 200L, translationToY = snapOffset)
        actionSubject.onNext(action)
    }

    fun observeCanScrollLeft(): Observable<Boolean> = canScrollLeftObservable

    fun observeCanScrollRight(): Observable<Boolean> = canScrollRightObservable

    fun scrollToPreviousSnap() {
        scrollToPreviousSnapPosition()
    }

    fun scrollToNextSnap() {
        scrollToNextSnapPosition()
    }

    fun smoothScrollRight() {
        // Emits a 200 ms show animation from snapOffset on Y, mirroring smoothScrollLeft.
        val action = ShowWithAnimationAction(duration = 200L, translationFromY = snapOffset)
        actionSubject.onNext(action)
    }

    fun emitResetEvent() {
        eventsSubject.onNext(RecommendationsResetEvent)
    }

    fun updateCompletelyVisibleIndexes(firstCompletelyVisibleItemIndex: Num, lastCompletelyVisibleItemIndex: Num) {
        // A -1 on either side is dropped without emitting, so the last valid range stays current.
        if (firstCompletelyVisibleItemIndex == -1 || lastCompletelyVisibleItemIndex == -1) {
            Timber.d("Cannot perform any proper calculation without the correct position")
            return
        }

        completelyVisibleIndexesSubject.onNext(
            CompletelyVisibleItemIndexes(
                first = firstCompletelyVisibleItemIndex,
                last = lastCompletelyVisibleItemIndex
            )
        )
    }

    fun dispose() {
        // Ends the item event subscriptions first. actionSubject is not completed, so existing
        // observers still receive the NoAnimationAction.
        disposables.dispose()
        actionSubject.onNext(NoAnimationAction)
    }

    fun setLayout(layout: RecommendationsView.Layout) {
        layoutSubject.onNext(layout)
    }

    fun scrollToNextSnapPosition() {
        // Works from the first completely visible index. For example, first=2 in a list of 5 items
        // targets 3.
        val nextSnapBlockPosition =
            currentPosition?.let { nextSnapPosition(it, items.lastIndex) }
        if (nextSnapBlockPosition == null) {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }

        smoothScrollToPosition(nextSnapBlockPosition)
    }

    fun scrollToPreviousSnapPosition() {
        // Null only while no range has been reported yet.
        val previousSnapBlockPosition = currentPosition?.let { previousSnapPosition(it) }
        if (previousSnapBlockPosition == null) {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }

        smoothScrollToPosition(previousSnapBlockPosition)
    }

    fun observeActions(): Observable<RecommendationsViewModelAction> = actionSubject.observeOn(uiScheduler)

    /**
     * hide() stops callers from casting back to the subject and pushing events. Unlike actions,
     * events are not moved to the UI scheduler.
     */
    fun observeEvents(): Observable<Any> = eventsSubject.hide()
}
