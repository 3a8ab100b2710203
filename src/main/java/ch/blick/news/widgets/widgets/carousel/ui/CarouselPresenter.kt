/*
 * Presents a horizontal carousel of child widgets. It builds one child controller per model item
 * through the factory, and it derives a header view state from the model. The view reports the
 * first and last completely visible indexes. From the latest of those, the class derives
 * left/right scroll availability and next/previous smooth-scroll targets, so scroll commands only
 * log until a valid range has been published. Scroll actions go out through a private subject
 * observed on the UI scheduler, while title-click and partner-logo-click events go to the shared
 * widget event subject.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import logging.Logger
import app.net.target.Link
import app.article.SectionHeaderModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.widgets.WidgetPresenterFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widget4.Reloadable
import app.resources.ResourceProvider
import carousel.model.CarouselModel
import app.carousel.action.CarouselAction
import app.carousel.action.CarouselTitleClickEvent
import app.carousel.action.SmoothScrollToPositionAction
import app.carousel.action.CarouselSectionHeaderPartnerLogoClickEvent

class CarouselPresenter(
    override val model: CarouselModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetViewModelFactory: WidgetPresenterFactory
) : WidgetPresenter, Reloadable {

    /**
     * A PublishSubject does not replay, so actions emitted before observeActions is subscribed are
     * lost.
     */
    private val actionSubject: Subject<CarouselAction> by lazy {
        PublishSubject.create<CarouselAction>()
    }

    /**
     * Holds only the latest published range so that firstVisibleIndex and late subscribers can
     * read it; it stays empty until publishVisibleItemIndexes accepts a pair.
     */
    internal val completelyVisibleItemIndexesSubject: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }

    /**
     * Both availability streams recompute on every new range and deliver on the UI scheduler.
     */
    internal val canScrollToLeftObservable: Observable<Boolean> by lazy {
        completelyVisibleItemIndexesSubject
            .map { it.first }
            .map(::canScrollToLeft)
            .observeOn(uiScheduler)
    }

    internal val canScrollToRightObservable: Observable<Boolean> by lazy {
        completelyVisibleItemIndexesSubject
            .map { it.last }
            .map(::canScrollToRight)
            .observeOn(uiScheduler)
    }

    val carouselViewState: CarouselView.SectionHeaderLayout by lazy {
        buildCarouselViewState(model)
    }

    /**
     * Built once on first access; positions in this list are the carousel positions that every
     * scroll bound is checked against.
     */
    val widgets: List<WidgetController> by lazy {
        buildWidgetPresenters(model)
    }

    private val firstVisibleIndex: Int?
        get() = completelyVisibleItemIndexesSubject.value?.first

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    val partnerLogoInfo: Link?
        get() = model.sectionHeaderLogo?.link

    override fun reload() {
        // Each child controller is refreshed before the disposable container is disposed.
        widgets.forEach(WidgetController::refresh)
        compositeDisposable.dispose()
    }

    /**
     * Only children that also implement WidgetPresenter load data; other controllers are skipped.
     */
    override fun loadData() {
        widgets
            .filterIsInstance<WidgetPresenter>()
            .forEach(WidgetPresenter::loadData)
    }

    /**
     * Steps one item forward but never past the end; for example, first 3 with lastIndex 5 gives
     * 4, and first 5 with lastIndex 5 stays 5.
     */
    internal fun getNextItemIndex(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        val nextItemIndex = firstCompletelyVisibleItemIndex + 1
        return if (nextItemIndex <= lastItemIndex) nextItemIndex else lastItemIndex
    }

    internal fun getPartnerLogoUrl(partnerLogo: SectionHeaderModel.Logo?) =
        partnerLogo?.imageUrl?.toString()

    /**
     * Steps one item back, clamped at 0, so when the first item is already visible the target is 0
     * again.
     */
    internal fun getPreviousItemIndex(firstCompletelyVisibleItemIndex: Int): Int {
        val previousItemIndex = firstCompletelyVisibleItemIndex - 1
        return if (previousItemIndex < 0) 0 else previousItemIndex
    }

    internal fun getModelTitle(model: CarouselModel) = model.title

    internal fun hasTitle(title: String?) = !title.isNullOrBlank()

    fun scrollToPrevious() {
        scrollToPreviousSnapBlock()
    }

    fun scrollToNext() {
        scrollToNextSnapBlock()
    }

    fun publishVisibleItemIndexes(
        firstCompletelyVisibleItemIndex: Int,
        lastCompletelyVisibleItemIndex: Int
    ) {
        // A -1 in either index is taken as no usable position, and the event is dropped, leaving
        // the previously published range in place.
        if (firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            completelyVisibleItemIndexesSubject.onNext(
                CompletelyVisibleItemIndexes(
                    firstCompletelyVisibleItemIndex,
                    lastCompletelyVisibleItemIndex
                )
            )
        } else {
            Logger.log("Cannot perform any proper calculation without the correct position")
        }
    }

    fun publishRefreshEvent() {
        widgetEventSubject.onNext(CarouselTitleClickEvent(this))
    }

    fun publishVisibilityEvent() {
        widgetEventSubject.onNext(CarouselSectionHeaderPartnerLogoClickEvent(this))
    }

    internal fun scrollToNextSnapBlock() {
        // This is null when no range has been published yet, so the scroll only logs.
        val nextSnapBlockPosition = firstVisibleIndex?.let {
            getNextItemIndex(it, widgets.lastIndex)
        }

        if (nextSnapBlockPosition == null) {
            Logger.log("Unable to smooth scroll because the next snap block position is NULL")
        } else {
            scrollToPosition(nextSnapBlockPosition)
        }
    }

    internal fun scrollToPreviousSnapBlock() {
        val previousSnapBlockPosition = firstVisibleIndex?.let { getPreviousItemIndex(it) }

        if (previousSnapBlockPosition == null) {
            Logger.log("Unable to smooth scroll because the previous snap block position is NULL")
        } else {
            scrollToPosition(previousSnapBlockPosition)
        }
    }

    private fun scrollToPosition(position: Int) {
        // This guards the empty-carousel case: with no widgets, lastIndex is -1, so the next
        // target becomes -1 and the previous target is 0, and both fail this range check.
        if (position in 0 until widgets.size) {
            actionSubject.onNext(SmoothScrollToPositionAction(position))
        } else {
            Logger.logWarning("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    internal fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean =
        firstCompletelyVisibleItemIndex > 0

    /**
     * With three widgets, lastIndex is 2, so a last visible index of 2 yields false and 1 yields
     * true.
     */
    internal fun canScrollToRight(lastCompletelyVisibleItemIndex: Int): Boolean =
        lastCompletelyVisibleItemIndex < widgets.lastIndex

    internal fun buildCarouselViewState(model: CarouselModel): CarouselView.SectionHeaderLayout {
        return CarouselView.SectionHeaderLayout(
            resolveModelPosition(model),
            hasTitle(getModelTitle(model)),
            getPartnerLogoUrl(model.sectionHeaderLogo),
            getModelTitle(model)
        )
    }

    internal fun buildWidgetPresenters(model: CarouselModel) =
        model.items.map(::createWidgetPresenter)

    fun observeActions(): Observable<CarouselAction> =
        actionSubject.observeOn(uiScheduler)

    private fun createWidgetPresenter(widgetModel: WidgetModel): WidgetController =
        widgetViewModelFactory.createPresenter(widgetModel, widgetEventSubject)

    /**
     * Resolves the hex border color through the resource provider, or yields 0 when the model has
     * none; the result fills the layout's first field.
     */
    private fun resolveModelPosition(model: CarouselModel): Int {
        return model.borderColorHex?.let { resourcesProvider.getColor(it) } ?: 0
    }

    internal data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)
}
