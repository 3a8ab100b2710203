/*
 * Drives a horizontal tile carousel widget with a section header and a call-to-action button. The
 * view reports the first and last completely visible tile indexes through
 * emitCompletelyVisibleItemIndexes. Those indexes feed a BehaviorSubject, from which the header
 * action type and the left and right scroll flags are derived and delivered on the UI scheduler.
 * Scroll requests read the last reported first index, step by three tiles and push a
 * SmoothScrollToPositionAction through actionSubject. Every tile presenter shares one event
 * subject, and its CarouselItemEvents are turned into GalvoLorTileClickEvents on
 * widgetEventSubject by a subscription made in init; refresh disposes that subscription.
 */
package ch.blick.news.widgets.widgets.galvoLor.ui

import androidx.annotation.VisibleForTesting
import carousel.CarouselItemEvent
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.ActionType
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView.Layout
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView.Layout.CtaButtonLayout
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView.Layout.SectionHeaderLayout
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import ui.item.ItemViewFactory
import app.galvolor.GalvoLorModel
import app.galvolor.events.CarouselAction
import app.galvolor.events.GalvoLorCtaButtonClickEvent
import app.galvolor.events.GalvoLorTileClickEvent
import app.galvolor.events.SmoothScrollToPositionAction
import timber.log.Timber
import app.widget4.WidgetController
import app.widget4.WidgetEvent

class GalvoLorViewModel(
        private val computationScheduler: Scheduler,
        private val galvoLorTileViewModelFactory: ItemViewFactory,
        override val model: GalvoLorModel,
        private val uiScheduler: Scheduler,
        private val widgetEventSubject: Subject<in WidgetEvent>,
): WidgetController {
    /**
     * Built once, from the constructor model, on first access.
     */
    val galvoLorView by lazy { createViewModel(model) }
    private val actionSubject: Subject<CarouselAction> by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<CarouselAction>() }
    /**
     * A BehaviorSubject keeps the last reported pair, so getFirstCompletelyVisibleItemIndex can
     * read it synchronously and new subscribers get it at once.
     */
    val completelyVisibleItemIndexesSubject by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.create<CompletelyVisibleItemIndexes>() }
    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    private val galvoLorTileEventSubject: Subject<Any> by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<Any>() }
    /**
     * distinctUntilChanged emits only on a change: with 7 tiles, moving from (0,2) to (1,3) keeps
     * ARROWS, so nothing new is emitted.
     */
    val actionTypeForTopSectionHeaderObservable: Observable<ActionType> by lazy {
        completelyVisibleItemIndexesSubject
            .map(::getActionTypeForTopSectionHeader)
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    val canScrollToLeftObservable: Observable<Boolean> by lazy {
        completelyVisibleItemIndexesSubject
            .map { it.first }
            .map(::canScrollToLeft)
            .observeOn(uiScheduler)
    }

    /**
     * canScrollToRight compares against tiles.lastIndex by default; with 5 tiles, last=4 yields
     * false.
     */
    val canScrollToRightObservable: Observable<Boolean> by lazy {
        completelyVisibleItemIndexesSubject
            .map { it.last }
            .map(::canScrollToRight)
            .observeOn(uiScheduler)
    }

    /**
     * The stream subscribed here carries tile clicks from construction on; refresh clears it, and
     * after that clicks are no longer forwarded.
     */
    init {
        subscribeToEvents(createTileEventObservable())
            .addTo(disposables)
    }

    fun createViewModel(model: GalvoLorModel) =
            Layout(
                ctaButton = createViewState(model),
                sectionHeader = createTitleViewState(model)
            )

    /**
     * A null title becomes an empty string through getTitle, and a blank title hides the header.
     */
    fun createTitleViewState(model: GalvoLorModel): SectionHeaderLayout {
        val title = getTitle(model)
        return SectionHeaderLayout(
            isVisible = isTitleNotBlank(title),
            title = title,
        )
    }

    /**
     * Every tile presenter shares galvoLorTileEventSubject, so tile clicks flow into the
     * stream subscribed in init.
     */
    val tiles by lazy { model.tiles.map { it.createTilePresenter() } }

    fun getActionTypeForTopSectionHeader(completelyVisibleItemIndexes: CompletelyVisibleItemIndexes): ActionType {
        return resolveSectionHeaderActionType(
            canScrollToLeft = canScrollToLeft(completelyVisibleItemIndexes.first),
            canScrollToRight = canScrollToRight(completelyVisibleItemIndexes.last),
        )
    }

    /**
     * NONE only when neither direction can scroll, that is when every tile is completely visible;
     * any other case shows arrows.
     */
    fun resolveSectionHeaderActionType(
        canScrollToLeft: Boolean,
        canScrollToRight: Boolean
    ) = if (!canScrollToLeft && !canScrollToRight) {
        ActionType.NONE
    } else {
        ActionType.ARROWS
    }

    fun getActionObservable(): Observable<CarouselAction> = actionSubject.observeOn(uiScheduler)

    /**
     * Null until the first valid report, which turns both scroll requests into logged no-ops.
     */
    private fun getFirstCompletelyVisibleItemIndex(): Int? = completelyVisibleItemIndexesSubject.value?.first

    override fun refresh() {
        disposables.clear()
    }

    // Snapping moves by blocks of three tiles, clamped to the list bounds
    fun nextSnapPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        // Example with lastIndex=6: first=2 gives 5, and first=5 gives 8, which is clamped to 6.
        // With no tiles, lastIndex is -1 and emitScrollToPosition rejects the result.
        val nextPosition = firstCompletelyVisibleItemIndex + 3
        return if (nextPosition <= lastItemIndex) nextPosition else lastItemIndex
    }

    fun previousSnapPosition(firstCompletelyVisibleItemIndex: Int): Int {
        // Example: first=1 gives -2, which is clamped to 0.
        val nextPosition = firstCompletelyVisibleItemIndex - 3
        return if (nextPosition < 0) 0 else nextPosition
    }

    fun getTitle(model: GalvoLorModel) = model.title ?: ""

    /**
     * The button shows only when there is a link and a non-blank label.
     */
    fun isModelVisible(model: GalvoLorModel) = model.labelLink != null && !model.label.isNullOrBlank()

    fun isTitleNotBlank(title: String) = title.isNotBlank()

    fun scrollToPrevious() {
        smoothScrollToPreviousSnapPosition()
    }

    fun scrollToNext() {
        smoothScrollToNextSnapPosition()
    }

    fun emitClickEvent() {
        widgetEventSubject.onNext(GalvoLorCtaButtonClickEvent(this))
    }

    fun emitCompletelyVisibleItemIndexes(
        firstCompletelyVisibleItemIndex: Int,
        lastCompletelyVisibleItemIndex: Int,
    ) {
        // A value of -1 marks a missing position. Such reports are dropped, so the subject keeps
        // its last valid pair.
        if(firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            completelyVisibleItemIndexesSubject.onNext(
                CompletelyVisibleItemIndexes(
                    first = firstCompletelyVisibleItemIndex,
                    last = lastCompletelyVisibleItemIndex
                )
            )
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }

    private fun smoothScrollToNextSnapPosition() {
        // Steps forward from the first completely visible tile, not the last one, so a jump keeps
        // the three-tile grid.
        val position = getFirstCompletelyVisibleItemIndex()?.let { nextSnapPosition(it, this.tiles.lastIndex) }
        if (position == null) {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }
        emitScrollToPosition(position)
    }

    fun smoothScrollToPreviousSnapPosition() {
        val position = getFirstCompletelyVisibleItemIndex()?.let { previousSnapPosition(it) }
        if (position == null) {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }
        emitScrollToPosition(position)
    }

    private fun emitScrollToPosition(position: Int) {
        // Even a clamped position can fall outside the range when there are no tiles, so the
        // action is emitted only for an existing index.
        if (tiles.indices.contains(position)) {
            actionSubject.onNext(SmoothScrollToPositionAction(position))
        } else {
            Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<Any>): io.reactivex.rxjava3.disposables.Disposable {
        // Only CarouselItemEvent instances pass, and other emissions are ignored. An error is
        // logged, and under RxJava rules it ends this subscription.
        return events.ofType(CarouselItemEvent::class.java)
            .map { it.viewModel.model }
            .map { GalvoLorTileClickEvent(it, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
    }

    /**
     * hide keeps subscribers from casting back to the Subject. observeOn moves the event mapping
     * onto the computation scheduler.
     */
    private fun createTileEventObservable() = galvoLorTileEventSubject
        .hide()
        .observeOn(computationScheduler)

    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int) = firstCompletelyVisibleItemIndex > 0

    /**
     * The default argument reads tiles, which makes it build all tile presenters if they do not
     * exist yet.
     */
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = tiles.lastIndex) =
        lastCompletelyVisibleItemIndex < lastIndex

    fun createViewState(model: GalvoLorModel) = CtaButtonLayout(
        isVisible = isModelVisible(model),
        text = model.label
    )

    /**
     * Every presenter receives the same subject, which is the one createTileEventObservable
     * subscribes to.
     */
    private fun GalvoLorModel.Tile.createTilePresenter() =
        galvoLorTileViewModelFactory.createItemView(galvoLorTileEventSubject, this)

    companion object
}
