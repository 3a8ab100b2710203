package ui.gallery.ad

import app.extensions.orZero
import app.gallery.ViewModeListener
import app.imagegallery.GalleryDisplayMode
import app.imagegallery.GalleryDisplayMode.FULLSCREEN
import app.imagegallery.GalleryDisplayMode.INLINE
import app.imagegallery.ImageGalleryModel.GalleryItem
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import ui.gallery.ad.ImageGalleryAdView.LabelLayout
import ui.gallery.ad.ImageGalleryAdView.LabelLayout.LabelPosition
import ui.gallery.ad.ImageGalleryAdView.LabelLayout.LabelPosition.ABOVE_BANNER
import ui.gallery.ad.ImageGalleryAdView.LabelLayout.LabelPosition.CENTER
import ui.gallery.ad.ImageGalleryAdView.LabelLayout.LabelPosition.TOP

/**
 * A view model for an ad gallery item.
 * You should call [onModeChanged], [onAdUnloaded] and, [onAdLoaded] accordingly.
 * You should also subscribe to observables for proper display.
 */
class AdGalleryItem(val model: GalleryItem.Ad,
                    private val resourcesProvider: ResourceProvider,
                    private val uiScheduler: Scheduler): ViewModeListener {
    /**
     * Observable with actions to perform for the ad.
     */
    val actionsObservable get() = actionsSubject.observeOn(uiScheduler)

    private val actionsSubject: Subject<ImageGalleryAdViewModelAction> by lazy { PublishSubject.create<ImageGalleryAdViewModelAction>() }

    /**
     * Ad background color observable.
     */
    val backgroundColorResIdObservable get() = backgroundColorResIdSubject.observeOn(uiScheduler)

    /**
     * Whether the ad is currently loaded.
     */
    var isAdLoaded = false
        private set

    /**
     * Observable indicating ad banner visibility. Emits `true` whenever the ad is loaded and
     * `false` every time the ad becomes unloaded.
     */
    val isAdViewVisibleObservable get() = isAdViewVisibleSubject.observeOn(uiScheduler)

    private val isAdViewVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * INLINE until the first onModeChanged, so label layouts built before then use the INLINE
     * positions.
     */
    var currentMode: GalleryDisplayMode = DEFAULT_MODE
        private set

    /**
     * Observable with ad label layout data.
     */
    val labelLayoutObservable get() = labelLayoutSubject.observeOn(uiScheduler)

    /**
     * Starts light to match DEFAULT_MODE (INLINE) until onModeChanged emits a colour.
     */
    private val backgroundColorResIdSubject: Subject<Int> by lazy { BehaviorSubject.createDefault(lightBackgroundColorResId) }

    /**
     * Lazy, so the first layout reflects isAdLoaded and currentMode at first access, not at
     * construction.
     */
    private val labelLayoutSubject: Subject<LabelLayout> by lazy { BehaviorSubject.createDefault(buildLabelLayout(isAdLoaded, currentMode)) }

    /**
     * Emits a [LoadAdAction] built from the given [model].
     */
    fun loadAd(model: GalleryItem.Ad) {
        val targetingKeywordsMap = model.targetingKeywordsMap
        val targetingKeywordsListMap = model.targetingKeywordsListMap
        val action = LoadAdAction(model.adChannel, targetingKeywordsMap, targetingKeywordsListMap, model.slotCode)
        actionsSubject.onNext(action)
    }

    /**
     * Call when the ad is loaded and should be displayed.
     */
    fun onAdLoaded() {
        // Visibility is emitted before the label layout, so subscribers see the banner shown first
        // and then the label moved to TOP or ABOVE_BANNER.
        isAdLoaded = true
        showAdView()
        emitLabelLayout(isAdLoaded, currentMode)
    }

    /**
     * Call when the ad is unloaded and should be hidden.
     *
     * @see [isAdViewVisibleObservable]
     */
    fun onAdUnloaded() {
        isAdLoaded = false
        hideAdView()
        emitLabelLayout(isAdLoaded, currentMode)
    }

    /** The ad page was attached to the gallery: its ad is requested again. */
    fun onAttached() = reloadAd()

    /** The ad page left the gallery: the ad counts as unloaded until the next attach. */
    fun onDetached() = onAdUnloaded()

    /**
     * Always reloads with the constructor model, not one passed to an earlier loadAd call.
     */
    fun reloadAd() {
        loadAd(model)
    }

    fun getBackgroundColorResId(mode: GalleryDisplayMode): Int {
        return when (mode) {
            FULLSCREEN -> R.color.image_gallery_ad_dark_background_color
            INLINE -> lightBackgroundColorResId
        }
    }

    /**
     * Only ABOVE_BANNER gets a bottom margin. TOP and CENTER return 0.
     */
    fun getLabelMarginBottom(labelPosition: LabelPosition): Int {
        return when (labelPosition) {
            ABOVE_BANNER -> resourcesProvider.getDimensionPixels(R.dimen.image_gallery_ad_label_margin_bottom).orZero()
            TOP -> 0
            CENTER -> 0
        }
    }

    /**
     * Only TOP gets a top margin. ABOVE_BANNER and CENTER return 0.
     */
    fun getLabelMarginTop(labelPosition: LabelPosition): Int {
        return when (labelPosition) {
            ABOVE_BANNER -> 0
            TOP -> resourcesProvider.getDimensionPixels(R.dimen.image_gallery_ad_label_margin_top).orZero()
            CENTER -> 0
        }
    }

    /**
     * An unloaded ad always centres the label. A loaded ad puts it ABOVE_BANNER in FULLSCREEN and
     * at TOP in INLINE.
     */
    fun resolveLabelPosition(isAdLoaded: Boolean, mode: GalleryDisplayMode): LabelPosition {
        return when (mode) {
            FULLSCREEN -> if (isAdLoaded) ABOVE_BANNER else CENTER
            INLINE -> if (isAdLoaded) TOP else CENTER
        }
    }

    override fun onModeChanged(mode: GalleryDisplayMode) {
        // Stored first, so later onAdLoaded/onAdUnloaded calls and the lazy label subject use the
        // new mode.
        currentMode = mode
        val backgroundColorResId = getBackgroundColorResId(mode)
        backgroundColorResIdSubject.onNext(backgroundColorResId)
        emitLabelLayout(isAdLoaded, mode)
    }

    override fun onClose() {
        /* no-op */
    }

    private fun emitLabelLayout(
        isAdLoaded: Boolean,
        mode: GalleryDisplayMode
    ) {
        val labelLayout = buildLabelLayout(isAdLoaded, mode)
        labelLayoutSubject.onNext(labelLayout)
    }

    private fun buildLabelLayout(
        isAdLoaded: Boolean,
        mode: GalleryDisplayMode
    ): LabelLayout {
        val position = resolveLabelPosition(isAdLoaded, mode)
        val marginBottom = getLabelMarginBottom(position)
        val marginTop = getLabelMarginTop(position)
        // LabelLayout takes the bottom margin before the top margin.
        return LabelLayout(marginBottom, marginTop, position)
    }

    private fun hideAdView() {
        isAdViewVisibleSubject.onNext(false)
    }

    private fun showAdView() {
        isAdViewVisibleSubject.onNext(true)
    }

    companion object Defaults {
        val lightBackgroundColorResId: Int = R.color.image_gallery_ad_light_background_color

        private val DEFAULT_MODE: GalleryDisplayMode = INLINE
    }
}
