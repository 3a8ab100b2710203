/*
 * Drives a horizontally scrolling video carousel widget by building one child controller per model
 * item and deriving a section header from the same model. The view reports the completely visible
 * index range through updateVisibleItemIndexes. A BehaviorSubject holds the latest range, and four
 * streams derived from it tell the view, on the UI scheduler, whether it can scroll each way and
 * how opaque each edge gradient should be. Snap-scroll requests read that stored range
 * synchronously and emit smooth-scroll actions that the view receives through observeActions.
 * Until a valid range has been reported, snap scrolling only logs and does nothing.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

import android.graphics.Color
import carousel.events.SmoothScrollToPositionAction
import carousel.events.VideoCarouselAction
import carousel.events.VideoCarouselSectionHeaderPartnerLogoClickEvent
import ui.carousel.VideoCarouselModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.resources.ResourceProvider
import app.article.SectionHeaderModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widgets.WidgetPresenterFactory

/**
 * The same widgetEventSubject receives the partner logo click and is handed to every child
 * presenter the factory creates, so all their events share one outlet.
 */
class VideoCarouselPresenter(
    override val model: VideoCarouselModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetViewModelFactory: WidgetPresenterFactory,
) : WidgetPresenter {
    /**
     * A PublishSubject does not replay, so an action emitted before the view subscribes through
     * observeActions is lost.
     */
    private val actionSubject: Subject<VideoCarouselAction> by lazy {
        PublishSubject.create<VideoCarouselAction>()
    }

    /**
     * Keeps only the most recent valid range, so a new subscriber to a derived stream gets the
     * current state at once and getFirstVisibleIndex can read it without subscribing.
     */
    val completelyVisibleItemIndexes: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Built once, on first access, from the constructor model; size and lastIndex drive every
     * bounds check below, and an empty list gives a lastIndex of -1.
     */
    val widgets: List<WidgetController> by lazy {
        createWidgetPresenters(model)
    }

    val viewState: VideoCarouselView.SectionHeaderLayout by lazy {
        createSectionHeader(model)
    }

    private val gradientLeftAlpha: Observable<Float> by lazy {
        createGradientLeftAlphaStream()
    }

    private val gradientRightAlpha: Observable<Float> by lazy {
        createGradientRightAlphaStream()
    }

    private val canScrollLeft: Observable<Boolean> by lazy {
        createCanScrollLeftStream()
    }

    private val canScrollRight: Observable<Boolean> by lazy {
        createCanScrollRightStream()
    }

    val gradientLeftAlphaStream: Observable<Float>
        get() = gradientLeftAlpha

    val gradientRightAlphaStream: Observable<Float>
        get() = gradientRightAlpha

    val canScrollLeftStream: Observable<Boolean>
        get() = canScrollLeft

    val canScrollRightStream: Observable<Boolean>
        get() = canScrollRight

    /**
     * Forwards the refresh to each child controller.
     */
    override fun refresh() {
        widgets.forEach { it.refresh() }
        disposables.dispose()
    }

    fun onPartnerLogoClicked() {
        val action = VideoCarouselSectionHeaderPartnerLogoClickEvent(this)
        widgetEventSubject.onNext(action)
    }

    fun scrollToPreviousSnap() = scrollToPreviousSnapPosition()

    fun scrollToNextSnap() = scrollToNextSnapPosition()

    fun updateVisibleItemIndexes(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        // A range where either end is -1 is dropped, so the subject keeps its previous valid range
        // instead of storing an unusable one.
        if (firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            completelyVisibleItemIndexes.onNext(CompletelyVisibleItemIndexes(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex))
        } else {
            Logger.debug("Cannot perform any proper calculation without the correct position")
        }
    }

    private fun createCanScrollLeftStream(): Observable<Boolean> =
        completelyVisibleItemIndexes
            .map(CompletelyVisibleItemIndexes::first)
            .map(::canScrollToLeft)
            .observeOn(uiScheduler)

    private fun createCanScrollRightStream(): Observable<Boolean> =
        completelyVisibleItemIndexes
            .map(CompletelyVisibleItemIndexes::last)
            .map(::canScrollToRight)
            .observeOn(uiScheduler)

    private fun createGradientLeftAlphaStream(): Observable<Float> =
        completelyVisibleItemIndexes
            .map { computeGradientLeftAlpha(it.first, it.last) }
            .observeOn(uiScheduler)

    private fun createGradientRightAlphaStream(): Observable<Float> =
        completelyVisibleItemIndexes
            .map(CompletelyVisibleItemIndexes::last)
            .map(::getGradientRightAlpha)
            .observeOn(uiScheduler)

    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean =
        firstCompletelyVisibleItemIndex > 0

    /**
     * With 6 widgets (lastIndex 5), a last visible index of 3 gives true and 5 gives false.
     */
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int): Boolean =
        lastCompletelyVisibleItemIndex < widgets.lastIndex

    // The left gradient is shown only once the end is reached and the first item is out of view
    fun computeGradientLeftAlpha(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int): Float =
        if (firstCompletelyVisibleItemIndex == 0 || lastCompletelyVisibleItemIndex != widgets.lastIndex) {
            // Example with 6 widgets: first 2 and last 5 gives 1f, first 0 and last 5 gives 0f,
            // and first 2 and last 4 gives 0f.
            0f
        } else {
            1f
        }

    /**
     * The right gradient is hidden only when the last item is fully visible; e.g. with lastIndex
     * 5, a value of 4 gives 1f.
     */
    fun getGradientRightAlpha(lastCompletelyVisibleItemIndex: Int): Float =
        if (lastCompletelyVisibleItemIndex == widgets.lastIndex) {
            0f
        } else {
            1f
        }

    fun scrollToNextSnapPosition() {
        // Position is null when no valid range has been reported yet; otherwise, with first 4 and
        // lastIndex 5, the target is 7, clamped to 5.
        val position = getFirstVisibleIndex()?.let { getNextSnapPosition(it, lastItemIndex = widgets.lastIndex) }
        if (position == null) {
            Logger.debug("Unable to smooth scroll because the next snap block position is NULL")
        } else {
            smoothScrollToPosition(position)
        }
    }

    // Advances by a block of three items, clamped to the last item
    fun getNextSnapPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        // With first 1 and lastIndex 9, this returns 4.
        val nextPosition = firstCompletelyVisibleItemIndex + 3
        return if (nextPosition <= lastItemIndex) nextPosition else lastItemIndex
    }

    fun scrollToPreviousSnapPosition() {
        // With first 2, the previous block would be -1, so it is clamped to 0.
        val position = getFirstVisibleIndex()?.let(::getPreviousSnapPosition)
        if (position == null) {
            Logger.debug("Unable to smooth scroll because the previous snap block position is NULL")
        } else {
            smoothScrollToPosition(position)
        }
    }

    private fun smoothScrollToPosition(position: Int) {
        // Clamping keeps targets in range in normal use, but with no widgets the next snap target
        // is -1 and ends up here.
        if (position < 0 || position >= widgets.size) {
            Logger.error("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        } else {
            val action = SmoothScrollToPositionAction(position)
            actionSubject.onNext(action)
        }
    }

    /**
     * Null until updateVisibleItemIndexes has stored a valid range.
     */
    private fun getFirstVisibleIndex() = completelyVisibleItemIndexes.value?.first

    // Goes back by a block of three items, clamped to the first item
    fun getPreviousSnapPosition(firstCompletelyVisibleItemIndex: Int): Int {
        val previousPosition = firstCompletelyVisibleItemIndex - 3
        return if (previousPosition < 0) 0 else previousPosition
    }

    override fun loadData() {
        // Only children that are also WidgetPresenter instances are asked to load; other
        // controllers are skipped.
        widgets.filterIsInstance<WidgetPresenter>().forEach { presenter ->
            presenter.loadData()
        }
    }

    private fun createWidgetPresenter(widgetModel: WidgetModel) = widgetViewModelFactory.createPresenter(widgetModel, widgetEventSubject)

    fun createWidgetPresenters(model: VideoCarouselModel): List<WidgetController> =
        model.items.map(::createWidgetPresenter)

    /**
     * Subscribers receive the smooth-scroll actions on uiScheduler, whichever thread the scroll
     * call ran on.
     */
    fun observeActions(): Observable<VideoCarouselAction> =
        actionSubject.observeOn(uiScheduler)

    data class CompletelyVisibleItemIndexes(
        val first: Int,
        val last: Int,
    )

    /**
     * Returns null if the logo or its imageUrl is null.
     */
    fun getPartnerLogoUrl(partnerLogo: SectionHeaderModel.Logo?): String? = partnerLogo?.imageUrl?.toString()

    /**
     * The header is visible only when the title is neither null nor blank, while the title itself
     * is passed through unchanged.
     */
    fun createSectionHeader(model: VideoCarouselModel): VideoCarouselView.SectionHeaderLayout {
        val sectionTitle = getSectionTitle(model)
        return VideoCarouselView.SectionHeaderLayout(
            borderColor = getSectionBorderColor(model),
            isVisible = sectionTitle.hasTitle(),
            logoUrl = getPartnerLogoUrl(model.sectionHeaderLogo),
            title = model.title,
        )
    }

    fun String?.hasTitle() = !isNullOrBlank()

    /**
     * Falls back to Color.TRANSPARENT only when the model has no border color hex.
     */
    private fun getSectionBorderColor(model: VideoCarouselModel) = model.borderColorHex?.let { resourcesProvider.getColor(it) } ?: Color.TRANSPARENT

    fun getSectionTitle(model: VideoCarouselModel) = model.title

    /**
     * Returns null when the model has no section header logo.
     */
    fun getPartnerLogoSource() = model.sectionHeaderLogo?.link

    companion object
}
