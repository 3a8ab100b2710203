/*
 * Drives a horizontally scrolling gallery block. It creates one child presenter per block item
 * through the factory and builds the section header state from the block. It also turns the
 * visible ranges reported by the view into left/right scroll flags and smooth-scroll actions. The
 * view must call publishVisibleRange before the arrow methods can act, because snap targets are
 * computed from the last published first index. Until then, scrolling only logs a warning. Scroll
 * actions and the scroll-flag streams are all delivered on uiScheduler.
 */
package ch.blick.news.widgets.widgets.elrevan.ui

import actions2.Action
import actions2.SmoothScrollToPositionAction
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.gallery.block.GalleryBlock
import logging.Logger
import io.reactivex.rxjava3.core.Scheduler
import app.resources.ResourceProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widget4.WidgetController as WidgetViewModel
import app.widget4.Reloadable
import app.widgets.WidgetPresenterFactory

class ElreVanPresenter(
  override val model: GalleryBlock,
  private val resourcesProvider: ResourceProvider,
  private val uiScheduler: Scheduler,
  private val widgetEventSubject: Subject<in WidgetEvent>,
  private val widgetViewModelFactory: WidgetPresenterFactory,
) : WidgetPresenter, Reloadable {

  private val disposables by lazy {
    CompositeDisposable()
  }
  /**
   * Built once on first access. reload refreshes these same instances, and the bounds checks read
   * its size, so the list is never rebuilt for a new model.
   */
  val widgets by lazy {
    createWidgets(getWidgetModel())
  }
  val actionStream
    get() = actionSubject.observeOn(uiScheduler)
  /**
   * Emits true while the first completely visible index is above 0. The BehaviorSubject replays
   * the latest range to new subscribers.
   */
  val canScrollLeft by lazy {
    completelyVisibleItemIndexSubject.map { range ->
      range.first
    }.map(::canScrollToLeft).observeOn(uiScheduler)
  }
  val canScrollRight by lazy {
    completelyVisibleItemIndexSubject.map { range ->
      range.last
    }.map(::canScrollToRight).observeOn(uiScheduler)
  }
  val viewState by lazy {
    createViewState(getWidgetModel())
  }

  /**
   * Holds only the latest range. Its value is null until the first publish, which makes both snap
   * methods bail out.
   */
  val completelyVisibleItemIndexSubject: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy {
    BehaviorSubject.create<CompletelyVisibleItemIndexes>()
  }

  private val firstCompletelyVisibleItemIndex: Int?
    get() = completelyVisibleItemIndexSubject.value?.first
  /**
   * Actions emitted before anyone subscribes to actionStream are lost, since a PublishSubject does
   * not replay.
   */
  private val actionSubject: Subject<Action> by lazy {
    PublishSubject.create<Action>()
  }

  override fun loadData() {
    // Only children that are themselves WidgetPresenter load data; other controllers are skipped.
    widgets.filterIsInstance<WidgetPresenter>().forEach { it.loadData() }
  }

  fun publishVisibleRange(first: Int, last: Int) {
    // If either index is -1, the range is dropped and the previously published range stays
    // current.
    if (first != -1 && last != -1) {
      completelyVisibleItemIndexSubject.onNext(
        CompletelyVisibleItemIndexes(
          first = first,
          last = last
        )
      )
    } else {
      Logger.warn("Cannot perform any proper calculation without the correct position")
    }
  }

  fun createViewState(model: GalleryBlock): ElreVanView.SectionHeaderLayout {
    val title = getTitle(model)
    return ElreVanView.SectionHeaderLayout(
      actionType = resolveHeaderStyle(model),
      borderColor = resolveTitleResId(model),
      isVisible = hasTitle(title),
      title = title
    )
  }

  fun createWidgets(model: GalleryBlock): List<WidgetViewModel> {
    return model.items.map { widgetModel ->
      createWidgetPresenter(widgetModel)
    }
  }

  private fun createWidgetPresenter(widgetModel: WidgetModel): WidgetViewModel {
    return widgetViewModelFactory.createPresenter(
      model = widgetModel,
      widgetEventSubject = widgetEventSubject
    )
  }

  fun scrollToNext() {
    smoothScrollToNextSnap()
  }

  fun scrollToPrevious() {
    smoothScrollToPreviousSnap()
  }

  fun smoothScrollToNextSnap() {
    val currentPosition = firstCompletelyVisibleItemIndex

    // Example: first index 3 with last index 4 gives 5 > 4, so the target clamps to 4.
    val nextSnapPosition = currentPosition?.let { position ->
      nextSnapIndex(position, widgets.lastIndex)
    }
    if (nextSnapPosition == null) {
      Logger.warn("Unable to smooth scroll because the next snap block position is NULL")
      return
    }
    smoothScrollTo(nextSnapPosition)
  }

  fun smoothScrollToPreviousSnap() {
    val currentPosition = firstCompletelyVisibleItemIndex
    val previousSnapPosition = currentPosition?.let { position -> previousSnapIndex(position) }

    if (previousSnapPosition == null) {
      Logger.warn("Unable to smooth scroll because the previous snap block position is NULL")
      return
    }
    smoothScrollTo(previousSnapPosition)
  }

  private fun smoothScrollTo(position: Int) {
    // When widgets is empty, nextSnapIndex returns lastIndex -1, and this check rejects it.
    val hasPosition = position >= 0 && position < widgets.size

    if (hasPosition) {
      actionSubject.onNext(SmoothScrollToPositionAction(position = position))
    } else {
      Logger.error("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
    }
  }

  // Snaps two items forward, clamped to the last item
  fun nextSnapIndex(
    firstCompletelyVisibleItemIndex: Int,
    lastItemIndex: Int
  ): Int {
    // Example: first index 1 with last index 6 gives target 3.
    return if ((firstCompletelyVisibleItemIndex + 2) <= lastItemIndex) {
      firstCompletelyVisibleItemIndex + 2
    } else {
      lastItemIndex
    }
  }

  // Snaps two items back, clamped to the first item
  fun previousSnapIndex(
    firstCompletelyVisibleItemIndex: Int
  ): Int {
    // Example: first index 1 gives -1, which clamps to 0. First index 5 gives 3.
    return if ((firstCompletelyVisibleItemIndex - 2) < 0) {
      0
    } else {
      firstCompletelyVisibleItemIndex - 2
    }
  }

  fun getTitle(model: GalleryBlock): String? {
    return model.itemsTitle
  }

  fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean {
    return firstCompletelyVisibleItemIndex > 0
  }

  fun canScrollToRight(lastCompletelyVisibleItemIndex: Int): Boolean {
    // Example: with 5 widgets, a last visible index of 4 yields false.
    return lastCompletelyVisibleItemIndex < widgets.lastIndex
  }

  fun hasTitle(title: String?): Boolean {
    // A null, empty or whitespace-only title hides the header.
    return title.isNullOrBlank().not()
  }

  private fun resolveTitleResId(model: GalleryBlock): Int {
    // A missing hex value yields 0 without calling the resource provider.
    return model.borderColorHex?.let { resourcesProvider.getColor(color = it) } ?: 0
  }

  private fun resolveHeaderStyle(model: GalleryBlock): SectionHeaderView.ActionType {
    // Example: 2 items gives NONE, so no arrows are shown. 3 or more items give ARROWS.
    val hasItemsBelowLimit = model.items.size < MAX_ITEMS_TO_VIEW_ARROW_CONTROLS
    return if (hasItemsBelowLimit) SectionHeaderView.ActionType.NONE else SectionHeaderView.ActionType.ARROWS
  }

  data class CompletelyVisibleItemIndexes(
    val first: Int,
    val last: Int
  )

  companion object {
    private const val MAX_ITEMS_TO_VIEW_ARROW_CONTROLS = 3
  }

  override fun reload() {
    // Refreshes the existing child controllers in place rather than recreating them from the
    // model.
    widgets.forEach { it.refresh() }
    disposables.dispose()
  }

  fun getWidgetModel(): GalleryBlock {
    return model
  }
}
