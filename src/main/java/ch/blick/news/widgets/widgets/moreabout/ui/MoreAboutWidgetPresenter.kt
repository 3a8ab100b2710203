/*
 * Drives a horizontally scrolling "more about" widget. It turns a MoreAboutModel into a
 * section-header view state and one child presenter per item, and turns arrow clicks into
 * smooth-scroll actions. The view reports its completely visible item indexes through
 * onVisibleItemsChanged, and these are kept in a BehaviorSubject. Both the scroll-availability
 * streams and the snap calculations read from that subject, so no scroll is emitted until at least
 * one valid report has arrived. Scroll actions reach observers on uiScheduler through
 * observeActions, while partner-logo clicks go to the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

import androidx.recyclerview.widget.RecyclerView
import app.article.SectionHeaderModel as Branding
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.moreabout.MoreAboutAction
import app.moreabout.MoreAboutSectionHeaderPartnerLogoClickEvent
import app.moreabout.SmoothScrollToPositionAction
import moreaboutmodel.MoreAboutModel
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widgets.WidgetPresenterFactory

class MoreAboutWidgetPresenter(
    override val model: MoreAboutModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetViewModelFactory: WidgetPresenterFactory
) : WidgetController {

    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    /**
     * A PublishSubject replays nothing, so actions emitted before anyone subscribes to
     * observeActions are lost.
     */
    private val actionSubject: Subject<MoreAboutAction> by lazy { PublishSubject.create<MoreAboutAction>() }

    val partnerLogoImage
        get() = model.partnerLogo?.link

    /**
     * Holds only the latest valid pair. getCurrentFirstIndex reads its value synchronously, and
     * new subscribers to canScrollLeft or canScrollRight get the current state at once.
     */
    val completelyVisibleItemIndexesSubject by lazy {
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }
    /**
     * Each stream is built once, on first access, and emits only after the first valid indexes
     * arrive.
     */
    val canScrollLeft: Observable<Boolean> by lazy { observeCanScrollLeft() }
    val canScrollRight: Observable<Boolean> by lazy { observeCanScrollRight() }
    val viewState by lazy { buildViewState(model) }
    val hasMultipleItems by lazy { hasMultipleItems(model) }
    /**
     * Built once from model.items, in the same order. Its size and lastIndex bound every snap and
     * scroll check below.
     */
    val widgetPresenters by lazy { buildWidgetPresenters(model) }

    fun observeActions(): Observable<MoreAboutAction> = actionSubject.observeOn(uiScheduler)

    fun onNextClicked() {
        scrollToNextSnap()
    }

    fun onPreviousClicked() {
        scrollToPreviousSnap()
    }

    fun onMoreAboutClicked() {
        widgetEventSubject.onNext(
            MoreAboutSectionHeaderPartnerLogoClickEvent(this)
        )
    }

    fun onVisibleItemsChanged(
        firstCompletelyVisibleItemIndex: Int,
        lastCompletelyVisibleItemIndex: Int
    ) {
        // RecyclerView uses NO_POSITION when no item is completely visible, for example when one
        // item is wider than the viewport. Such reports are dropped, and the previous valid pair
        // stays current.
        if (!isValidCompletelyVisibleIndexes(
                firstCompletelyVisibleItemIndex,
                lastCompletelyVisibleItemIndex
            )
        ) {
            timber.log.Timber.d("Cannot perform any proper calculation without the correct position")
            return
        }

        completelyVisibleItemIndexesSubject.onNext(
            CompletelyVisibleItemIndexes(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex)
        )
    }

    fun scrollToNextSnap() {
        val currentPosition = getCurrentFirstIndex()
        // With six presenters, lastIndex is 5. A first index of 3 gives 5, and 4 gives 6, which is
        // clamped to 5. The result is null if no indexes have been reported yet.
        val nextPosition =
            currentPosition?.let { nextSnapPosition(it, widgetPresenters.lastIndex) }

        if (nextPosition == null) {
            timber.log.Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }

        scrollToPosition(nextPosition)
    }

    fun scrollToPreviousSnap() {
        val currentPosition = getCurrentFirstIndex()
        // A first index of 1 gives -1, which is clamped to 0.
        val nextPosition = currentPosition?.let { previousSnapPosition(it) }

        if (nextPosition == null) {
            timber.log.Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }

        scrollToPosition(nextPosition)
    }

    private fun getCurrentFirstIndex() = completelyVisibleItemIndexesSubject.value?.first

    private fun scrollToPosition(position: Int) {
        // With an empty item list, lastIndex is -1, so nextSnapPosition returns -1 and this check
        // rejects it.
        if (!isValidSmoothScrollPosition(position)) {
            timber.log.Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
            return
        }
        actionSubject.onNext(SmoothScrollToPositionAction(position))
    }

    private fun isValidSmoothScrollPosition(position: Int) =
        position >= 0 && position < widgetPresenters.size

    private fun isValidCompletelyVisibleIndexes(
        completelyVisibleFirstItemIndex: Int,
        completelyVisibleLastItemIndex: Int
    ) = completelyVisibleFirstItemIndex != RecyclerView.NO_POSITION && completelyVisibleLastItemIndex != RecyclerView.NO_POSITION

    /**
     * title is read twice. Visibility depends only on whether the title is non-blank, not on the
     * logo.
     */
    fun buildViewState(model: MoreAboutModel) = MoreAboutView.SectionHeaderLayout(
        actionType = getSectionHeaderStyle(model),
        borderColor = getIconResId(model),
        isVisible = hasTitle(getTitle(model)),
        logoUrl = getPartnerLogoUrl(model.partnerLogo),
        title = getTitle(model)
    )

    fun buildWidgetPresenters(model: MoreAboutModel) =
        model.items.map { createWidgetPresenter(it) }

    private fun createWidgetPresenter(widgetModel: WidgetModel) =
        widgetViewModelFactory.createPresenter(widgetModel, widgetEventSubject)

    fun getSectionHeaderStyle(model: MoreAboutModel) =
        if (model.items.size < 3) {
            SectionHeaderView.ActionType.NONE
        } else {
            SectionHeaderView.ActionType.ARROWS
        }

    fun getIconResId(model: MoreAboutModel) =
        model.iconName?.let { resourcesProvider.getColor(it) } ?: 0

    fun getPartnerLogoUrl(partnerLogo: Branding.Logo?) = partnerLogo?.imageUrl?.toString()

    fun getTitle(model: MoreAboutModel) = model.title

    fun hasTitle(title: String?) = !title.isNullOrBlank()

    fun hasMultipleItems(model: MoreAboutModel) = model.items.size > 1

    // Snapping moves two items at a time, clamped to the list bounds
    fun previousSnapPosition(currentPosition: Int): Int {
        val previousPosition = currentPosition - 2
        return if (previousPosition < 0) {
            0
        } else {
            previousPosition
        }
    }

    /**
     * The result can exceed currentPosition by at most two and never exceeds maxSnapPosition, even
     * if currentPosition is already beyond it.
     */
    fun nextSnapPosition(currentPosition: Int, maxSnapPosition: Int): Int {
        val nextPosition = currentPosition + 2
        return if (nextPosition > maxSnapPosition) {
            maxSnapPosition
        } else {
            nextPosition
        }
    }

    private fun observeCanScrollLeft(): Observable<Boolean> {
        val firstPosition = completelyVisibleItemIndexesSubject.map { it.first }
        val hasBlocksBefore = firstPosition.map { canScrollToLeft(it) }

        return hasBlocksBefore.observeOn(uiScheduler)
    }

    private fun observeCanScrollRight(): Observable<Boolean> {
        val lastPosition = completelyVisibleItemIndexesSubject.map { it.last }
        val hasBlocksAfter = lastPosition.map { canScrollToRight(it) }

        return hasBlocksAfter.observeOn(uiScheduler)
    }

    /**
     * With six presenters, a last visible index of 4 gives true, and 5 gives false.
     */
    fun canScrollToRight(lastPosition: Int) = lastPosition < widgetPresenters.lastIndex

    /**
     * Only a first visible index of 0 disables the left arrow.
     */
    fun canScrollToLeft(firstPosition: Int) = firstPosition > 0

    /**
     * Children are refreshed first, then disposables is disposed. Anything added to a disposed
     * CompositeDisposable is disposed immediately.
     */
    override fun refresh() {
        widgetPresenters.forEach {
            it.refresh()
        }

        disposables.dispose()
    }

    /**
     * Pairs the first and last completely visible adapter positions. Both are never NO_POSITION,
     * because invalid reports are filtered before construction.
     */
    data class CompletelyVisibleItemIndexes(
        val first: Int,
        val last: Int
    )
}
