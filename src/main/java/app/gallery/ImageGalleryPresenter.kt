/*
 * Keeps the state of an image gallery widget and exposes it as reactive streams that a view
 * subscribes to. There are three streams: a layout that depends on the display mode, a controls
 * layout with the page counter and arrow states, and a stream of one-off actions. One presenter is
 * built lazily per model item, and all of them push into a single shared internal event subject.
 * subscribeToEvents turns those events into mode switches, control-visibility toggles and outgoing
 * widget events. subscribeInternalEvents must be called before item events have any effect, and
 * refresh closes every item presenter and disposes all subscriptions.
 */
package app.gallery

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.VisibleForTesting
import app.content.Module
import app.extensions.addTo
import app.extensions.orZero
import app.gallery.ImageGalleryView.ControlsLayout
import app.gallery.ImageGalleryView.Layout as Layout2
import app.gallery.ImageGalleryView.Layout.Items.Position.FULL_SCREEN
import app.gallery.ImageGalleryView.Layout.Items.Position.ON_TOP_OF_CONTROLS
import app.gallery.ImageGalleryPresenter.Direction.LEFT
import app.gallery.ImageGalleryPresenter.Direction.RIGHT
import app.imagegallery.GalleryDisplayMode
import app.imagegallery.GalleryDisplayMode.FULLSCREEN
import app.imagegallery.GalleryDisplayMode.INLINE
import app.imagegallery.ImageGalleryModel
import app.imagegallery.ImageGalleryModel.GalleryItem
import app.imagegallery2.WidgetPresenterFactory
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import gallery.events.ImageGalleryImageCreditClickEvent as ImageCreditClickEvent
import gallery.events.ImageGalleryEvent
import gallery.events.ImageGalleryImagePhotoViewScaleChangedEvent as ImagePhotoViewScaleChangedEvent
import gallery.events.CloseEvent as ImagePresenterEvent
import gallery.events.FullscreenEvent as ImageViewClickEvent
import app.imagegallery3.ImageGalleryPresenter as ImageGalleryItemViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

class ImageGalleryPresenter(
    private val computationScheduler: Scheduler,
    private val imageGalleryItemViewModelFactory: WidgetPresenterFactory,
    override val model: ImageGalleryModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Starts at 0 to match the page the controls layout is seeded with.
     */
    private var currentIndex = 0

    /**
     * Built in model order, so a listener's position in this list is its page index; the
     * fullscreen click handler depends on this through indexOf.
     */
    val listeners: List<ViewModeListener> by lazy {
        model.items.map { createItemPresenter(it) }
    }

    val mode: GalleryDisplayMode
        get() = displayMode

    /**
     * Backing value for mode; only openFullscreen and closeFullscreen change it.
     */
    private var displayMode = INLINE

    /**
     * A PublishSubject, so actions sent before a view subscribes are not replayed to it.
     */
    private val actionSubject: Subject<GalleryAction> = PublishSubject.create()
    /**
     * Remembers the last requested visibility so that a tap on an image can toggle between hiding
     * and showing.
     */
    private var controlsVisible = true
    /**
     * A BehaviorSubject seeded with page 0, so a late subscriber gets the current state at once;
     * for 3 items the seed is "1/3", left arrow disabled, right arrow enabled.
     */
    private val controlsLayoutSubject: Subject<ControlsLayout> by lazy {
        BehaviorSubject.createDefault(createControlsLayout(0, model))
    }
    private val disposables = CompositeDisposable()
    /**
     * Passed to every item presenter in createItemPresenter; the items emit into it and
     * subscribeInternalEvents reads from it.
     */
    private val internalWidgetEventSubject: Subject<WidgetEvent> by lazy {
        PublishSubject.create<WidgetEvent>()
    }
    /**
     * Seeded from displayMode at the moment of first access; later changes arrive through
     * emitLayout.
     */
    private val layoutSubject: Subject<Layout2> by lazy {
        BehaviorSubject.createDefault(createLayout(displayMode))
    }

    override fun setHidden(value: Boolean) {
        super.setHidden(value)
    }

    /**
     * Once a CompositeDisposable is disposed, RxJava disposes anything added to it afterwards
     * right away, so subscribing again after this has no lasting effect.
     */
    override fun refresh() {
        listeners.forEach { it.onClose() }
        disposables.dispose()
    }

    override val widgetId: String
        get() = super.widgetId

    override val widgetMode: Module?
        get() = super.widgetMode

    /**
     * The early return stops a repeated report of the same page from re-emitting the controls
     * layout and sending a duplicate item change event.
     */
    fun onPageSelected(index: Int) {
        if (currentIndex == index) return
        currentIndex = index
        emitControlsLayout(index)
        // In fullscreen, changing page clears zoom and info on every item and brings the controls
        // back.
        if (displayMode == FULLSCREEN) {
            resetControls()
        }
        sendItemChangeEvent(index)
    }

    /**
     * observeOn moves delivery onto uiScheduler whatever thread emitted the action.
     */
    fun observeActions(): Observable<GalleryAction> =
        actionSubject
            .observeOn(uiScheduler)

    fun arrowsColorRes(mode: GalleryDisplayMode) = when (mode) {
        INLINE -> R.color.image_gallery_arrows_light_color
        FULLSCREEN -> R.color.image_gallery_arrows_dark_color
    }

    fun observeControlsLayout(): Observable<ControlsLayout> =
        controlsLayoutSubject
            .observeOn(uiScheduler)

    fun controlsMarginBottom(mode: GalleryDisplayMode) = when (mode) {
        INLINE -> 0
        FULLSCREEN -> resourcesProvider.getDimensionPixels(R.dimen.image_gallery_control_margin_bottom_fullscreen).orZero() // ktlint-disable max-line-length
    }

    /**
     * The inline margin comes from the model, while the fullscreen margin comes from a dimension
     * resource.
     */
    fun controlsMarginHorizontal(mode: GalleryDisplayMode, model: ImageGalleryModel) = when (mode) {
        INLINE -> model.controlsMarginHorizontalInlinePx.orZero()
        FULLSCREEN -> resourcesProvider.getDimensionPixels(R.dimen.image_gallery_control_margin_horizontal_fullscreen).orZero() // ktlint-disable max-line-length
    }

    /**
     * The counter is 1-based: index 2 of 5 items gives "3/5".
     */
    fun formatCounter(currentIndex: Int, model: ImageGalleryModel) =
        "${currentIndex + 1}/${model.items.size}"

    /**
     * Inline mode uses a fixed height from resources; fullscreen fills the parent.
     */
    fun viewPagerHeight(mode: GalleryDisplayMode) = when (mode) {
        INLINE -> resourcesProvider.getDimensionPixels(R.dimen.image_gallery_view_pager_height_inline).orZero() // ktlint-disable max-line-length
        FULLSCREEN -> MATCH_PARENT
    }

    fun itemsPosition(mode: GalleryDisplayMode) = when (mode) {
        INLINE -> ON_TOP_OF_CONTROLS
        FULLSCREEN -> FULL_SCREEN
    }

    fun observeLayout(): Observable<Layout2> =
        layoutSubject
            .observeOn(uiScheduler)

    fun pageLeft() {
        actionSubject.onNext(PageSwitchAction(LEFT))
    }

    fun pageRight() {
        actionSubject.onNext(PageSwitchAction(RIGHT))
    }

    /**
     * Does nothing in INLINE. forceCloseFullscreen runs the whole close path in any mode,
     * re-emitting the actions and the layout.
     */
    fun closeFullscreenIfNeeded() {
        if (displayMode == FULLSCREEN) {
            closeFullscreen()
        }
    }

    fun forceCloseFullscreen() {
        closeFullscreen()
    }

    /**
     * Any scale above 1.0 counts as zoomed; exactly 1.0 does not.
     */
    fun isZoomed(scale: Float) = scale > 1.0f

    fun isArrowLeftEnabled(currentIndex: Int) = currentIndex > 0

    /**
     * With one item lastIndex is 0, so index 0 disables both arrows; with no items lastIndex is -1
     * and the right arrow stays disabled.
     */
    fun isArrowRightEnabled(currentIndex: Int, model: ImageGalleryModel) =
        currentIndex < model.items.lastIndex

    /**
     * Each call adds a new, separate set of subscriptions on the internal subject.
     */
    fun subscribeInternalEvents() {
        subscribeToEvents(observeInternalWidgetEvents())
    }

    private fun createControlsLayout(currentIndex: Int, model: ImageGalleryModel): ControlsLayout {
        return ControlsLayout(
            formatCounter(currentIndex, model),
            isArrowLeftEnabled(currentIndex),
            isArrowRightEnabled(currentIndex, model)
        )
    }

    private fun createLayoutItems(mode: GalleryDisplayMode): Layout2.Items {
        return Layout2.Items(viewPagerHeight(mode), itemsPosition(mode))
    }

    private fun createLayout(mode: GalleryDisplayMode): Layout2 {
        return Layout2(
            arrowsColorRes(mode),
            controlsMarginBottom(mode),
            controlsMarginHorizontal(mode, model),
            createLayoutItems(mode),
        )
    }

    private fun emitControlsLayout(currentIndex: Int) {
        val controlsLayout = createControlsLayout(currentIndex, model)
        controlsLayoutSubject.onNext(controlsLayout)
    }

    private fun emitLayout(mode: GalleryDisplayMode) {
        val layout = createLayout(mode)
        layoutSubject.onNext(layout)
    }

    fun hideControls(withAnimation: Boolean) {
        controlsVisible = false
        actionSubject.onNext(HideControlsAction(withAnimation))
    }

    /**
     * hide() stops the returned Observable from being cast back to the Subject and fed events.
     */
    private fun observeInternalWidgetEvents(): Observable<WidgetEvent> {
        return internalWidgetEventSubject
            .hide()
            .subscribeOn(computationScheduler)
    }

    private fun sendCloseGallery() {
        actionSubject.onNext(CloseGalleryAction)
    }

    private fun sendExitFullscreen() {
        actionSubject.onNext(ExitFullscreenAction)
    }

    /**
     * Sent to the outer widgetEventSubject rather than actionSubject, so the page change leaves
     * this widget.
     */
    private fun sendItemChangeEvent(index: Int) {
        widgetEventSubject.onNext(
            ImageGalleryItemChangeEvent(newIndex = index, model = model)
        )
    }

    private fun emitImageViewClickEvent(index: Int) {
        widgetEventSubject.onNext(
            ImageGalleryItemClickEvent(index = index, model = model)
        )
    }

    private fun sendNextPage() {
        actionSubject.onNext(NextPageAction)
    }

    private fun sendOpenGallery() {
        actionSubject.onNext(OpenGalleryAction)
    }

    private fun sendPreviousPage() {
        actionSubject.onNext(PreviousPageAction)
    }

    private fun sendToggleDescription() {
        actionSubject.onNext(ToggleDescriptionAction)
    }

    /**
     * displayMode is set first so that the listeners and createLayout both see FULLSCREEN. The
     * three actions go out in this order, before the new layout.
     */
    fun openFullscreen() {
        displayMode = FULLSCREEN
        for (listener in listeners) {
            listener.onModeChanged(displayMode)
        }
        sendNextPage()
        sendCloseGallery()
        sendExitFullscreen()
        emitLayout(displayMode)
    }

    /**
     * Mirrors openFullscreen with INLINE. It then calls resetControls so that items lose their
     * zoom and info and the controls reappear without animation.
     */
    fun closeFullscreen() {
        displayMode = INLINE
        for (listener in listeners) {
            listener.onModeChanged(displayMode)
        }
        sendToggleDescription()
        sendOpenGallery()
        sendPreviousPage()
        emitLayout(displayMode)
        resetControls()
    }

    /**
     * Only listeners that are ImageGalleryItemViewModel instances are reset; any other listener is
     * skipped.
     */
    fun resetControls() {
        listeners
            .filterIsInstance<ImageGalleryItemViewModel>()
            .forEach {
                it.showInfo(false)
                it.setScale(1.0f)
            }
        showControls(false)
    }

    fun showControls(withAnimation: Boolean) {
        controlsVisible = true
        actionSubject.onNext(ShowControlsAction(withAnimation))
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<WidgetEvent>) {

        // Credit clicks are wrapped in a new event that carries the link and this presenter, then
        // forwarded outward.
        events.ofType(ImageCreditClickEvent::class.java)
            .map { ImageGalleryCreditClickEvent(it.link, this) }
            .subscribe(
                widgetEventSubject::onNext,
                Timber::e
            )
            .addTo(disposables)

        // The tapped item's page is found with indexOf on listeners, which gives -1 if it is
        // absent. The click event is sent before fullscreen opens.
        events.ofType(ImageViewClickEvent::class.java)
            .map { listeners.indexOf(it.widgetModel) }
            .doOnNext(::emitImageViewClickEvent)
            .subscribe(
                { openFullscreen() },
                Timber::e
            )
            .addTo(disposables)

        events.ofType(ImagePresenterEvent::class.java)
            .map { it.widgetModel }
            .subscribe(
                {
                    // Each tap flips visibility. Visible controls cause the tapped item's info and
                    // the controls to hide with animation; otherwise both are shown.
                    if (controlsVisible) {
                        it.hideInfo(true)
                        hideControls(true)
                    } else {
                        it.showInfo(true)
                        showControls(true)
                    }
                },
                Timber::e
            )
            .addTo(disposables)

        // Only react when the zoomed state flips, not on every scale step
        events.ofType(ImagePhotoViewScaleChangedEvent::class.java)
            .distinctUntilChanged { event -> isZoomed(event.scale) }
            .subscribe {
                // Runs only when the zoomed flag changes, and the first event always passes.
                // Scales 1.0, 1.5, 2.0, 1.0 reach this point for 1.0, 1.5 and the final 1.0.
                if (isZoomed(it.scale)) {
                    it.viewModel.hideInfo(true)
                    hideControls(true)
                } else {
                    it.viewModel.showInfo(true)
                    showControls(true)
                }
            }
            .addTo(disposables)

        // Events that are not ImageGalleryEvent pass through unchanged. Gallery-specific events
        // are only forwarded in the translated forms set up above.
        events.filter { it !is ImageGalleryEvent }
            .subscribe(
                widgetEventSubject::onNext,
                Timber::e
            )
            .addTo(disposables)

    }

    /**
     * Every item presenter gets the same internal subject, which is what lets subscribeToEvents
     * see events from all pages.
     */
    private fun createItemPresenter(item: GalleryItem): ViewModeListener {
        return imageGalleryItemViewModelFactory.createPresenter(
            item,
            internalWidgetEventSubject
        )
    }

    /**
     * Carried by PageSwitchAction from pageLeft and pageRight.
     */
    enum class Direction {
        LEFT,
        RIGHT,
    }

    companion object
}
