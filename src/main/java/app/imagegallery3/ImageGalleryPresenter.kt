/*
 * Builds the view state for one gallery image and relays what the user does with it. The image
 * layout (height and URL) is built once, on first request, and cached. The caption, credit,
 * separator and margin layout depends on the display mode. It is kept in a BehaviorSubject that
 * starts with the INLINE layout and gets a fresh layout on each onModeChanged. One-shot actions
 * (show or hide info, set scale) go through a PublishSubject, and both streams are delivered on
 * uiScheduler. Credit clicks, fullscreen, close and zoom are sent as WidgetEvents on the shared
 * widgetEventSubject, with this presenter as the source.
 */
package app.imagegallery3

import android.graphics.Color
import androidx.annotation.VisibleForTesting
import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.gallery.ViewModeListener
import app.imagegallery.GalleryDisplayMode
import app.imagegallery.ImageGalleryModel
import app.imagegallery.ImageGalleryModel.GalleryItem.ImageItem.ImageCredit
import app.resources.DeviceInfoProvider
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import gallery.events.CloseEvent
import gallery.events.FullscreenEvent
import gallery.events.ImageGalleryImageCreditClickEvent as ImageCreditClickEvent
import gallery.events.ImageGalleryImagePhotoViewScaleChangedEvent as ImagePhotoViewScaleChangedEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class ImageGalleryPresenter(
    private val deviceInformationProvider: DeviceInfoProvider,
    private val imageUrlProvider: ImageUrlBuilder,
    open val model: ImageGalleryModel.GalleryItem.ImageItem,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<WidgetEvent>
) : ViewModeListener {

    /**
     * Cached after the first getInfoState call, so the height reflects the screen width at that
     * moment and is not rebuilt when the mode changes.
     */
    private val infoLazy: Lazy<ImageGalleryImageView.ImageLayout> = lazy {
        createInfoState(model)
    }

    /**
     * A PublishSubject keeps no history, so an action emitted while nobody observes is lost.
     */
    private val actionSubjectLazy: Lazy<PublishSubject<ImageGalleryImageViewModelAction>> = lazy {
        PublishSubject.create<ImageGalleryImageViewModelAction>()
    }

    /**
     * Seeded with the INLINE layout so a subscriber gets a layout at once; later subscribers
     * receive the layout of the most recent mode.
     */
    private val layoutSubjectLazy: Lazy<BehaviorSubject<ImageGalleryImageView.Layout>> = lazy {
        BehaviorSubject.createDefault(createLayoutState(GalleryDisplayMode.INLINE, model))
    }

    private val actionSubject: Subject<ImageGalleryImageViewModelAction>
        get() = actionSubjectLazy.value

    private val layoutSubject: Subject<ImageGalleryImageView.Layout>
        get() = layoutSubjectLazy.value

    /**
     * Rebuilds the whole layout from the model each time and emits it even if the mode did not
     * change.
     */
    private fun publishLayout(mode: GalleryDisplayMode) =
        layoutSubject.onNext(createLayoutState(mode, model))

    fun getInfoState(): ImageGalleryImageView.ImageLayout = infoLazy.value

    private fun createInfoState(model: ImageGalleryModel.GalleryItem.ImageItem) = ImageGalleryImageView.ImageLayout(
        height = getImageSize(),
        url = getImageUrl(model)
    )

    /**
     * The caption is visible only when its text is non-blank; its line limit and colour come from
     * the mode.
     */
    private fun createTitleState(
        mode: GalleryDisplayMode,
        model: ImageGalleryModel.GalleryItem.ImageItem
    ): ImageGalleryImageView.Layout.Caption {
        val title = getCaption(model)
        return ImageGalleryImageView.Layout.Caption(
            isVisible = hasTitle(title),
            maxLines = getMaxLines(mode),
            text = title,
            textColor = getCaptionColor(mode)
        )
    }

    /**
     * Visibility is judged on the formatted text, which always contains ": ", so the credit is
     * visible exactly when the model has one. For example, a credit with text "X" and no link
     * gives text "<prefix>: X", clickableText null and isVisible true.
     */
    private fun createCreditState(
        mode: GalleryDisplayMode,
        model: ImageGalleryModel.GalleryItem.ImageItem
    ): ImageGalleryImageView.Layout.Credit {
        val credit = getCredit(model)
        val text = credit?.let { formatCredit(it) }
        val clickable = credit?.let { getCreditText(it) }
        val visible = hasCredit(text)
        return ImageGalleryImageView.Layout.Credit(
            clickableText = clickable,
            isVisible = visible,
            text = text,
            textColor = getCreditColor(visible, mode)
        )
    }

    private fun createSeparatorState(mode: GalleryDisplayMode) = ImageGalleryImageView.Layout.Separator(
        color = getSeparatorColor(mode),
        marginBottomPx = getSeparatorMargin(mode)
    )

    /**
     * Puts together the per-mode sub-states; publishLayout calls this for each mode change, and
     * the layout subject calls it for its INLINE seed.
     */
    private fun createLayoutState(
        mode: GalleryDisplayMode,
        model: ImageGalleryModel.GalleryItem.ImageItem
    ) = ImageGalleryImageView.Layout(
        caption = createTitleState(mode, model),
        credit = createCreditState(mode, model),
        infoMarginHorizontalPx = getHorizontalMargin(mode, model),
        imageTarget = getLayoutType(mode),
        separator = createSeparatorState(mode)
    )

    /**
     * Two thirds of the screen width, truncated: a width of 1080 gives 720, and 1000 gives 666.
     */
    private fun getImageSize(): Int = (deviceInformationProvider.getScreenWidth() / 1.5f).toInt()

    /**
     * Requests the big width with a free aspect ratio; the URL does not depend on the display
     * mode.
     */
    private fun getImageUrl(model: ImageGalleryModel.GalleryItem.ImageItem) = imageUrlProvider.buildImageUrl(
        imageModel = model.image,
        ratio = ImageModel.AspectRatio.FREE,
        width = ImageUrlBuilder.ImageSize.IMAGE_BIG
    )

    override fun onClose() = Unit

    /**
     * Each mode change pushes a new layout to observeLayout subscribers.
     */
    override fun onModeChanged(mode: GalleryDisplayMode) = publishLayout(mode)

    @VisibleForTesting
    internal fun getSeparatorColor(mode: GalleryDisplayMode): Int = when (mode) {
        GalleryDisplayMode.FULLSCREEN ->
            resourcesProvider.getColorResOrZero(
                R.color.image_gallery_image_separator_color_fullscreen
            )
        GalleryDisplayMode.INLINE ->
            resourcesProvider.getColorResOrZero(
                R.color.image_gallery_image_separator_color_inline
            )
    }

    @VisibleForTesting
    internal fun getSeparatorMargin(mode: GalleryDisplayMode): Int = when (mode) {
        GalleryDisplayMode.FULLSCREEN -> resourcesProvider.getDimensionPixels(
            R.dimen.image_gallery_image_separator_margin_bottom_fullscreen
        ).orZero()
        GalleryDisplayMode.INLINE -> 0
    }

    /**
     * Sent through the action stream, so it reaches only observers subscribed at the time of the
     * call.
     */
    fun hideInfo(withAnimation: Boolean) = actionSubject.onNext(HideInfoAction(withAnimation))

    /**
     * Null, empty and whitespace-only captions all count as no title.
     */
    fun hasTitle(title: String?): Boolean = !title.isNullOrBlank()

    fun hasCredit(creditText: String?): Boolean = !creditText.isNullOrBlank()

    /**
     * Does nothing when the credit or its link is null; otherwise the event carries the link and
     * this presenter.
     */
    fun openCreditLink() {
        model.credit?.link?.let {
            widgetEventSubject.onNext(ImageCreditClickEvent(link = it, viewModel = this))
        }
    }

    /**
     * Sends this presenter as the source so the receiver knows which image asked for fullscreen.
     */
    fun sendFullscreenEvent() = widgetEventSubject.onNext(FullscreenEvent(widgetModel = this))

    fun sendCloseEvent() = widgetEventSubject.onNext(CloseEvent(widgetModel = this))

    /**
     * Reports the new zoom scale together with this presenter as the source.
     */
    fun sendZoomEvent(scale: Float) {
        widgetEventSubject.onNext(ImagePhotoViewScaleChangedEvent(
            scale = scale,
            viewModel = this
        ))
    }

    /**
     * Goes out as an action so the view applies the scale; unlike sendZoomEvent, it emits no
     * widget event.
     */
    fun setScale(scale: Float) = actionSubject.onNext(SetScaleAction(scale))

    fun showInfo(withAnimation: Boolean) = actionSubject.onNext(ShowInfoAction(withAnimation))

    /**
     * Actions are delivered on uiScheduler, whatever thread called showInfo, hideInfo or setScale.
     */
    fun observeActions(): Observable<ImageGalleryImageViewModelAction> =
        actionSubject.observeOn(uiScheduler)

    @VisibleForTesting
    internal fun getMaxLines(mode: GalleryDisplayMode): Int = when (mode) {
        GalleryDisplayMode.FULLSCREEN -> Int.MAX_VALUE
        GalleryDisplayMode.INLINE -> 3
    }

    @VisibleForTesting
    internal fun getCaption(model: ImageGalleryModel.GalleryItem.ImageItem): String? = model.caption

    @VisibleForTesting
    internal fun getCaptionColor(mode: GalleryDisplayMode): Int = when (mode) {
        GalleryDisplayMode.FULLSCREEN -> resourcesProvider.getColorResOrZero(
            R.color.image_gallery_image_caption_text_color_fullscreen
        )
        GalleryDisplayMode.INLINE -> resourcesProvider.getColorResOrZero(
            R.color.image_gallery_image_caption_text_color_inline
        )
    }

    @VisibleForTesting
    internal fun getCredit(model: ImageGalleryModel.GalleryItem.ImageItem): ImageCredit? =
        model.credit

    @VisibleForTesting
    internal fun getCreditText(credit: ImageCredit): String? =
        if (credit.link != null) credit.text else null

    @VisibleForTesting
    internal fun formatCredit(credit: ImageCredit): String =
        resourcesProvider.getString(R.string.image_photo_prefix).orEmpty() + ": " + credit.text

    @VisibleForTesting
    internal fun getCreditColor(isVisible: Boolean, mode: GalleryDisplayMode) = when (isVisible) {
        false -> Color.TRANSPARENT
        true -> when (mode) {
            GalleryDisplayMode.FULLSCREEN -> resourcesProvider.getColorResOrZero(
                R.color.image_gallery_image_credit_text_color_fullscreen
            )
            GalleryDisplayMode.INLINE -> resourcesProvider.getColorResOrZero(
                R.color.image_gallery_image_credit_text_color_inline
            )
        }
    }

    @VisibleForTesting
    internal fun getLayoutType(mode: GalleryDisplayMode): ImageGalleryImageView.Layout.ImageTarget =
        when (mode) {
            GalleryDisplayMode.FULLSCREEN -> ImageGalleryImageView.Layout.ImageTarget.PHOTO_VIEW
            GalleryDisplayMode.INLINE -> ImageGalleryImageView.Layout.ImageTarget.IMAGE_VIEW
        }

    @VisibleForTesting
    internal fun getHorizontalMargin(
        mode: GalleryDisplayMode,
        model: ImageGalleryModel.GalleryItem.ImageItem
    ): Int {
        return when (mode) {
            GalleryDisplayMode.FULLSCREEN -> resourcesProvider.getDimensionPixels(
                R.dimen.image_gallery_info_margin_horizontal_fullscreen
            ).orZero()
            GalleryDisplayMode.INLINE -> model.infoMarginHorizontalInlinePx.orZero()
        }
    }

    /**
     * A subscriber first gets the current layout, then each new one, all on uiScheduler.
     */
    fun observeLayout(): Observable<ImageGalleryImageView.Layout> =
        layoutSubject.observeOn(uiScheduler)

    companion object
}
