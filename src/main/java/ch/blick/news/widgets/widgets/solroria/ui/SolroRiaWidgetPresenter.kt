/*
 * Drives a horizontally scrolling carousel of bites: it builds one playback item per model bite,
 * derives the section header state, and turns the reported fully visible item range into gradient
 * alphas, scroll-button flags and smooth-scroll actions. The view pushes first and last completely
 * visible indexes through updateCompletelyVisibleIndexes into a behavior subject, and four lazily
 * built streams map that range and deliver results on the UI scheduler. Scroll requests read the
 * latest range, step two items and emit a SmoothScrollToPositionAction through getActionEvents.
 * Bite clicks reach an internal subject, are handled on the computation scheduler and forwarded as
 * SolroRiaClickEvent to the widget event subject until refresh clears that subscription.
 */
package ch.blick.news.widgets.widgets.solroria.ui

import androidx.annotation.VisibleForTesting
import app.article.SectionHeaderModel
import app.bite.BiteClickEvent
import app.bites.model2.SolroRiaModel
import app.widget.solroria.SolroRiaClickEvent
import app.widget.solroria.SolroRiaSectionHeaderPartnerLogoClickEvent
import app.widget.solroria.SmoothScrollToPositionAction
import app.widget.solroria.SolroRiaViewModelAction as WidgetAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.extensions.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.net.target.Link
import app.resources.ResourceProvider
import timber.log.Timber
import app.videoitem.PlaybackItemFactory
import app.widget4.WidgetController
import app.widget4.WidgetEvent

class SolroRiaWidgetPresenter(private val solroRiaBiteViewModelFactory: PlaybackItemFactory,
                                private val computationScheduler: Scheduler,
                                override val model: SolroRiaModel,
                                private val resourcesProvider: ResourceProvider,
                                private val uiScheduler: Scheduler,
                                private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Each item receives biteEventSubject, so its clicks flow into this presenter's forwarding
     * chain; the list is built on first access.
     */
    val widgetItems by lazy {
        model.bites.map(::createBiteViewModel)
    }

    val gradientLeftAlpha: Observable<Float> by lazy {
        createGradientLeftAlpha()
    }

    val gradientRightAlpha: Observable<Float> by lazy {
        createGradientRightAlpha()
    }

    val canScrollLeft: Observable<Boolean> by lazy {
        createCanScrollLeft()
    }

    val canScrollRight: Observable<Boolean> by lazy {
        createCanScrollRight()
    }

    val viewState: SolroRiaView.SectionHeaderLayout by lazy {
        createViewState(model)
    }

    private val actionSubject: Subject<WidgetAction> by lazy {
        PublishSubject.create<WidgetAction>()
    }

    /**
     * Created eagerly and declared above init, so it is already initialized when init subscribes
     * to it.
     */
    private val biteEventSubject = PublishSubject.create<Any>()

    data class CompletelyVisibleItemIndexes(
            val first: Int,
            val last: Int)

    /**
     * A BehaviorSubject lets late subscribers get the latest range at once and lets
     * firstVisibleIndex read it; its value is null before any valid update.
     */
    val completelyVisibleItemIndexesSubject: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }

    /**
     * Equals -1 when the model has no bites.
     */
    private val lastIndex by lazy {
        widgetItems.lastIndex
    }

    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * The only subscription added here; after refresh clears it, clicks are not forwarded unless
     * subscribeToEvents is called again.
     */
    init {
        subscribeToEvents(observeBiteEvents())
            .addTo(disposables)
    }
    private fun createBiteViewModel(model: SolroRiaModel.Bite) =
        solroRiaBiteViewModelFactory.createItem(biteEventSubject, model)

    /**
     * Alpha is 1 until the last item is completely visible, so the right fade hides only at the
     * end.
     */
    private fun createGradientRightAlpha(): Observable<Float> {
        return completelyVisibleItemIndexesSubject
            .map { it.last }
            .map(::getGradientRightAlpha)
            .observeOn(uiScheduler)
    }

    private fun createCanScrollLeft(): Observable<Boolean> {
        return completelyVisibleItemIndexesSubject
            .map { it.first }
            .map(::canScrollToLeft)
            .observeOn(uiScheduler)
    }

    private fun createCanScrollRight(): Observable<Boolean> {
        return completelyVisibleItemIndexesSubject
            .map { it.last }
            .map(::canScrollToRight)
            .observeOn(uiScheduler)
    }

    /**
     * With lastIndex 9, range (3,9) gives 1, while (0,9), where everything fits, and (3,7) both
     * give 0.
     */
    private fun createGradientLeftAlpha(): Observable<Float> {
        return completelyVisibleItemIndexesSubject
            .map { calculateGradientLeftAlpha(it.first, it.last) }
            .observeOn(uiScheduler)
    }

    private fun observeBiteEvents(): Observable<Any> =
        biteEventSubject.observeOn(computationScheduler)

    fun createViewState(model: SolroRiaModel): SolroRiaView.SectionHeaderLayout {
        val title = getTitle(model)
        return SolroRiaView.SectionHeaderLayout(
                borderColor = getBorderColor(model),
                isVisible = hasTitle(title),
                logoUrl = getPartnerLogo(model.sectionHeaderLogo),
                title = title
        )
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing actions themselves.
     */
    fun getActionEvents(): Observable<WidgetAction> {
        return actionSubject
            .hide()
            .observeOn(uiScheduler)
    }

    /**
     * Yields 0 when the model has no border color hex.
     */
    fun getBorderColor(model: SolroRiaModel): Int {
        return model.borderColorHex?.let { resourcesProvider.getColor(it) } ?: 0
    }

    fun calculateGradientLeftAlpha(
            firstCompletelyVisibleItemIndex: Int,
            lastCompletelyVisibleItemIndex: Int,
            lastIndex: Int = this.lastIndex
    ): Float {
        return if (firstCompletelyVisibleItemIndex != 0 && lastCompletelyVisibleItemIndex == lastIndex) 1f else 0f
    }

    fun getGradientRightAlpha(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = this.lastIndex): Float {
        return if (lastCompletelyVisibleItemIndex == lastIndex) 0f else 1f
    }

    // Jumps two items ahead, clamped to the last item.
    fun calculateNextSnapPosition(
            firstCompletelyVisibleItemIndex: Int,
            lastItemIndex: Int
    ): Int {
        // With first 7 and lastItemIndex 8, 9 exceeds 8, so 8 is returned.
        val nextPosition = firstCompletelyVisibleItemIndex + 2
        return if (nextPosition <= lastItemIndex) nextPosition else lastItemIndex
    }

    // Jumps two items back, clamped to the first item.
    fun calculatePreviousSnapPosition(firstCompletelyVisibleItemIndex: Int): Int {
        // With first 1, -1 is clamped to 0.
        val previousPosition = firstCompletelyVisibleItemIndex - 2
        return if (previousPosition < 0) 0 else previousPosition
    }

    fun getPartnerLogo(partnerLogo: SectionHeaderModel.Logo?): String? {
        return partnerLogo?.imageUrl?.toString()
    }

    fun getPartnerLogoImage(): Link? {
        return model.sectionHeaderLogo?.link
    }

    fun getTitle(model: SolroRiaModel): String? {
        return model.title
    }

    /**
     * A whitespace-only title counts as missing and hides the header.
     */
    fun hasTitle(title: String?): Boolean {
        return !title.isNullOrBlank()
    }

    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean {
        return firstCompletelyVisibleItemIndex > 0
    }

    /**
     * The filter in updateCompletelyVisibleIndexes keeps the index non-negative, so with lastIndex
     * -1 this is false.
     */
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = this.lastIndex): Boolean {
        return lastCompletelyVisibleItemIndex < lastIndex
    }

    override fun refresh() {
        disposables.clear()
    }

    fun scrollToPreviousBite() {
        smoothScrollToPrevious()
    }

    fun scrollToNextBite() {
        smoothScrollToNext()
    }

    fun updateCompletelyVisibleIndexes(
            firstCompletelyVisibleItemIndex: Int,
            lastCompletelyVisibleItemIndex: Int
    ) {
        // -1 is treated as no position; such updates are dropped, so downstream streams keep their
        // previous range.
        if (firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            val event = CompletelyVisibleItemIndexes(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex)
            completelyVisibleItemIndexesSubject.onNext(event)
        } else Timber.e("Cannot perform any proper calculation without the correct position")
    }

    /**
     * Null until the first valid range arrives, which makes both scroll methods log and do
     * nothing.
     */
    private val firstVisibleIndex
        get() = completelyVisibleItemIndexesSubject.value?.first

    fun emitOpenEvent() {
        // The event carries this presenter as its payload, which also exposes getPartnerLogoImage.
        val clickEvent = SolroRiaSectionHeaderPartnerLogoClickEvent(this)
        widgetEventSubject.onNext(clickEvent)
    }

    fun smoothScrollToNext() {
        // Null here means no range has been reported yet.
        val nextItemIndex = firstVisibleIndex?.let { calculateNextSnapPosition(it, lastIndex) }
        if (nextItemIndex == null) {
            Timber.e("Unable to smooth scroll because the next snap block position is NULL")
            return
        }
        smoothScrollTo(nextItemIndex)
    }

    fun smoothScrollToPrevious() {
        val previousItemIndex = firstVisibleIndex?.let { calculatePreviousSnapPosition(it) }
        if (previousItemIndex == null) {
            Timber.e("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }
        smoothScrollTo(previousItemIndex)
    }

    private fun smoothScrollTo(position: Int) {
        // Catches an empty list, where calculateNextSnapPosition can return lastIndex -1;
        // out-of-range positions are only logged.
        if (position in 0 until widgetItems.size) {
            actionSubject.onNext(SmoothScrollToPositionAction(position))
        } else {
            Timber.w("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    /**
     * ofType drops any event that is not a BiteClickEvent; by Rx rules an error is logged and ends
     * the subscription, so later clicks are not forwarded.
     */
    @VisibleForTesting
    fun subscribeToEvents(events: Observable<Any>): Disposable =
        events
            .ofType(BiteClickEvent::class.java)
            .map { it.viewModel.model }
            .map {
                // Pairs the clicked bite's model with this presenter as its source.
                SolroRiaClickEvent(
                    it,
                    this@SolroRiaWidgetPresenter
                )
            }
            .subscribe(widgetEventSubject::onNext, Timber::e)
}
