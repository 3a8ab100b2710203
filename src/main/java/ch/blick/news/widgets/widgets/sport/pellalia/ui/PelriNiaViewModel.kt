/*
 * Drives a horizontally scrolling widget of sport match tiles. loadData turns the model's items
 * into match keys, fetches events from the repository, maps each one to a tile view model and
 * publishes the list through a BehaviorSubject, with placeholder tiles standing in until then. The
 * view reports its completely visible indexes; from these the presenter derives the left/right
 * scroll flags, the section header action type and the next/previous snap scroll actions, all
 * delivered on the UI scheduler. Tile clicks come back through a shared subject, are matched to a
 * model item by id and forwarded as widget events, as are CTA clicks.
 */
package ch.blick.news.widgets.widgets.sport.pellalia.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.fr.R
import app.event.sport.PelriNiaTileClickEvent
import sport.events.PelriNiaCtaButtonClickEvent as CtaButtonClickEvent
import sport.events.PelriNiaItemClickEvent as ItemClickEvent
import app.extensions.addTo
import app.extensions.getColorResOrZero
import sport.relatedmatches.PellaLiaTileMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.sport.event.SportEventMatch
import sport.related.PelriNiaModel
import app.torteza.SportEventRepository
import app.resources.ResourceProvider
import app.scroll.ScrollAction
import app.scroll.SmoothScrollToPositionAction
import app.sport.data.SportEvent
import app.sport.data.SportEventDateModel
import app.sport.data.SportEventHockeyModel
import app.sport.tile.PelriNiaTileViewModel
import timber.log.Timber
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter

class PelriNiaViewModel(
    private val computationScheduler: Scheduler,
    override val model: PelriNiaModel,
    private val resourcesProvider: ResourceProvider,
    private val sportEventRepository: SportEventRepository,
    private val pelriNiaTileViewModelFactory: PellaLiaTileMapper,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetPresenter {

    /**
     * Every tile view model built by the mapper, real or placeholder, is given this subject to
     * push its events into; it is read only by the subscription made in init.
     */
    private val pelriNiaTileEventSubject: Subject<Any> by lazy { PublishSubject.create<Any>() }
    /**
     * Holds the latest tile list so getCurrentViewModels can read it synchronously; it stays empty
     * until a fetch in buildTiles succeeds.
     */
    val pelriNiaTileViewModelsSubject: BehaviorSubject<List<PelriNiaTileViewModel>> by lazy {
        BehaviorSubject.create<List<PelriNiaTileViewModel>>()
    }

    private val actionSubject: Subject<ScrollAction> by lazy { PublishSubject.create<ScrollAction>() }
    /**
     * Fed only by updateCompletelyVisibleIndexes, so the derived scroll observables emit nothing
     * until the view reports a first valid pair.
     */
    val completelyVisibleItemIndexesSubject: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }

    private val disposables = CompositeDisposable()

    /**
     * The subscription is made at construction, so clicks are handled even before loadData runs.
     */
    init {
        subscribeToTileEvents(observeTileEvents())
            .addTo(disposables)
    }

    override fun refresh() {
        // Disposing ends the tile-click subscription and any fetch in flight; RxJava's
        // CompositeDisposable also disposes anything added to it after this point.
        disposables.dispose()
    }

    override fun loadData() {
        // Each item is reduced to its matchId and sportType before the fetch.
        buildTiles(model.items.map { toTileModel(it) })
            .addTo(disposables)
    }

    fun scrollToNext() {
        smoothScrollToNextSnapPosition()
    }

    fun scrollToPrevious() {
        smoothScrollToPreviousSnapPosition()
    }

    fun updateCompletelyVisibleIndexes(first: Int, last: Int) {
        // A -1 on either side marks a missing position; such pairs are dropped, so the subject
        // keeps the last valid pair.
        if (first != -1 && last != -1) {
            completelyVisibleItemIndexesSubject.onNext(CompletelyVisibleItemIndexes(first = first, last = last))
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }

    fun smoothScrollToNextSnapPosition() {
        // Example: first visible 2 with five tiles (last index 4) scrolls to 3; first visible 4
        // stays at 4. With no reported indexes, it only logs.
        getCurrentFirstIndex()?.let { getNextPosition(it, getCurrentViewModels().lastIndex) }
            ?.also { smoothScrollToPosition(it) }
            ?: Timber.d("Unable to smooth scroll because the next snap block position is NULL")
    }

    fun smoothScrollToPreviousSnapPosition() {
        // Example: first visible 3 scrolls to 2; first visible 0 stays at 0.
        getCurrentFirstIndex()?.let { getPreviousPosition(it) }
            ?.also { smoothScrollToPosition(it) }
            ?: Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
    }

    fun emitSeeMoreEvent() {
        widgetEventSubject.onNext(CtaButtonClickEvent(this))
    }

    private fun smoothScrollToPosition(position: Int) {
        // Bounds come from the real tiles only, so while placeholders are shown the list is empty
        // and every scroll request is logged and dropped.
        if (getCurrentViewModels().indices.contains(position)) {
            actionSubject.onNext(SmoothScrollToPositionAction(position))
        } else {
            Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    private fun getCurrentFirstIndex(): Int? =
        completelyVisibleItemIndexesSubject.value?.first

    /**
     * Clamped to the last index: (3, 4) gives 4, and (4, 4) also gives 4.
     */
    fun getNextPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int =
        (firstCompletelyVisibleItemIndex + 1).takeIf { it <= lastItemIndex } ?: lastItemIndex

    /**
     * Clamped at zero: 0 gives 0.
     */
    fun getPreviousPosition(firstCompletelyVisibleItemIndex: Int): Int =
        (firstCompletelyVisibleItemIndex - 1).takeIf { it >= 0 } ?: 0

    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean = firstCompletelyVisibleItemIndex > 0

    /**
     * By default this compares against getLastIndex, which uses the placeholders' last index of 2
     * until real tiles arrive.
     */
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = getLastIndex()): Boolean =
        lastCompletelyVisibleItemIndex < lastIndex

    fun hasTileViewModels(): Boolean = !pelriNiaTileViewModelsSubject.value.isNullOrEmpty()

    // Falls back to the placeholder tiles while no real tiles have been emitted
    fun getLastIndex(): Int =
        if (hasTileViewModels()) getCurrentViewModels().lastIndex else placeholderViewModels.lastIndex

    /**
     * Since the source is a BehaviorSubject, a new subscriber immediately gets the flag for the
     * latest reported indexes.
     */
    val canScrollToLeftObservable: Observable<Boolean> by lazy {
        completelyVisibleItemIndexesSubject
            .map { it.first }
            .map { canScrollToLeft(it) }
            .observeOn(uiScheduler)
    }

    val canScrollToRightObservable: Observable<Boolean> by lazy {
        completelyVisibleItemIndexesSubject
            .map { it.last }
            .map { canScrollToRight(it) }
            .observeOn(uiScheduler)
    }

    /**
     * A PublishSubject, so scroll actions emitted while nothing is subscribed are lost.
     */
    fun getActionObservable(): Observable<ScrollAction> = actionSubject.observeOn(uiScheduler)

    fun getTileViewModelsObservable(): Observable<List<PelriNiaTileViewModel>> =
        pelriNiaTileViewModelsSubject.observeOn(uiScheduler)

    /**
     * Built once on first access from the constructor's model.
     */
    val viewState: PelriNiaView.Layout by lazy { createViewState(model) }

    private fun createViewState(model: PelriNiaModel) = PelriNiaView.Layout(
        getCtaButtonLayout(model),
        getSectionHeaderLayout(model)
    )

    fun createCtaButtonLayout(cta: PelriNiaModel.Cta): PelriNiaView.Layout.CtaButtonLayout {
        val backgroundColor = getCtaBackgroundColor(cta)
        val text = getCtaText(cta)
        return PelriNiaView.Layout.CtaButtonLayout(backgroundColor, isCtaTextValid(text), text)
    }

    /**
     * Without a CTA the button gets colour 0, invalid text and null text.
     */
    fun getCtaButtonLayout(model: PelriNiaModel): PelriNiaView.Layout.CtaButtonLayout =
        model.cta?.let { createCtaButtonLayout(it) } ?: createDefaultCtaButtonLayout()

    fun createDefaultCtaButtonLayout(): PelriNiaView.Layout.CtaButtonLayout =
        PelriNiaView.Layout.CtaButtonLayout(0, false, null)

    fun getSectionHeaderLayout(model: PelriNiaModel): PelriNiaView.Layout.SectionHeaderLayout {
        val title = getTitle(model)
        return PelriNiaView.Layout.SectionHeaderLayout(getTitleColor(model), isTitleValid(title), title)
    }

    /**
     * A hex value from the CTA is resolved by resourcesProvider; otherwise the companion's default
     * colour resource is used.
     */
    fun getCtaBackgroundColor(cta: PelriNiaModel.Cta): Int =
        cta.backgroundColorHex?.let { resourcesProvider.getColor(it) } ?: getColor(ctaBackgroundColorResId)

    fun getCtaText(cta: PelriNiaModel.Cta): String? = cta.text

    fun getTitle(model: PelriNiaModel): String? = model.title

    fun isCtaTextValid(text: String?): Boolean = !text.isNullOrBlank()

    fun isTitleValid(title: String?): Boolean = !title.isNullOrBlank()

    /**
     * Without an accent colour the title colour is 0.
     */
    private fun getTitleColor(model: PelriNiaModel): Int =
        model.accentColorHex?.let { resourcesProvider.getColor(it) } ?: 0

    private fun getColor(colorResId: Int): Int = resourcesProvider.getColorResOrZero(colorResId)

    // Three copies of an empty tile, shown while no real tiles are available
    val placeholderViewModels: List<PelriNiaTileViewModel> by lazy {
        // A single view model is created and the same instance appears three times; it is still
        // wired to the shared event subject.
        val viewModel = pelriNiaTileViewModelFactory
            .toViewModel(createEmptySportEvent(), pelriNiaTileEventSubject)
        listOf(viewModel, viewModel, viewModel)
    }

    private fun createEmptySportEvent() = SportEventHockeyModel(
        emptyList(),
        SportEventHockeyModel.Team("", ""),
        "",
        emptyList(),
        SportEventHockeyModel.Team("", ""),
        false,
        "",
        null,
        SportEventDateModel("", "", "", ""),
        null,
        null,
    )

    private fun getCurrentViewModels(): List<PelriNiaTileViewModel> {
        return pelriNiaTileViewModelsSubject.value.orEmpty()
    }

    private fun handlePelriNiaTileClickEvent(event: PelriNiaTileClickEvent) {
        // The first item whose matchId equals the event id wins if ids repeat.
        val tile = model.items.firstOrNull { it.matchId == event.eventId }
        if (tile != null) {
            widgetEventSubject.onNext(ItemClickEvent(tile, this))
        } else {
            Timber.d("Not possible to find the tile with the following eventId: ${event.eventId}")
        }
    }

    private fun mapToTileViewModel(model: SportEvent) =
        pelriNiaTileViewModelFactory.toViewModel(model, pelriNiaTileEventSubject)

    private fun observeTileEvents(): Observable<Any> {
        // Handling of tile events is moved onto the computation scheduler.
        return pelriNiaTileEventSubject
            .observeOn(computationScheduler)
    }

    fun subscribeToTileEvents(events: Observable<Any>): Disposable {
        // Events of other types on the subject are ignored; an error is logged and, per RxJava,
        // ends the subscription.
        return events
            .ofType(PelriNiaTileClickEvent::class.java)
            .subscribe(::handlePelriNiaTileClickEvent, Timber::e)
    }

    val actionTypeForTopSectionHeaderObservable: Observable<SectionHeaderView.ActionType> by lazy {
        // distinctUntilChanged makes the header update only when the action type actually changes,
        // not on every scroll.
        completelyVisibleItemIndexesSubject
            .map(::getActionTypeForTopSectionHeader)
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    fun getActionTypeForTopSectionHeader(
        completelyVisibleItemIndexes: CompletelyVisibleItemIndexes
    ): SectionHeaderView.ActionType {
        return resolveSectionHeaderActionType(
            canScrollToLeft(completelyVisibleItemIndexes.first),
            canScrollToRight(completelyVisibleItemIndexes.last)
        )
    }

    /**
     * NONE only when neither direction is possible. Example: three tiles with indexes (0, 2) give
     * false and false, so NONE; (1, 2) gives ARROWS.
     */
    fun resolveSectionHeaderActionType(canScrollToLeft: Boolean, canScrollToRight: Boolean): SectionHeaderView.ActionType =
        if (!canScrollToLeft && !canScrollToRight) SectionHeaderView.ActionType.NONE else SectionHeaderView.ActionType.ARROWS

    /**
     * Each successful result replaces the whole tile list; on error it is logged and the previous
     * list is kept.
     */
    @VisibleForTesting
    fun buildTiles(matches: List<SportEventMatch>): Disposable =
        sportEventRepository.fetchTorteZa(matches)
            .map { events -> events.map { mapToTileViewModel(it) } }
            .subscribe(pelriNiaTileViewModelsSubject::onNext, Timber::e)

    fun toTileModel(item: PelriNiaModel.Item): SportEventMatch = SportEventMatch(
        item.matchId,
        item.sportType,
    )

    /**
     * First and last completely visible item positions as reported by the view.
     */
    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    companion object {
        private val ctaBackgroundColorResId = R.color.sport_related_matches_cta_button_default_background_color
    }

}
