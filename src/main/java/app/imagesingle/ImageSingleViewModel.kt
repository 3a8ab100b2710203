/*
 * Drives a single-image widget that switches between inline and fullscreen display. Layout state
 * (caption, credit, margins, view target, separator) is rebuilt from the fixed model and the
 * current mode, and replayed to each new subscriber through a BehaviorSubject. One-off commands
 * such as show or hide info, titles, credits and scale resets go out through a PublishSubject,
 * which late subscribers miss. Both streams are delivered on the given UI scheduler. Callers
 * change mode with expand, collapse or onBackPressed, and feed zoom and tap input through
 * onScaleChanged and toggleInfo. Credit link clicks are forwarded to the shared widget event
 * subject.
 */
package app.imagesingle

import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import image.widget.ImageDisplayMode
import image.widget.ImageSingleModel
import app.layout.width.ImageWidthSpec
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class ImageSingleViewModel(
  private val imageUrlProvider: ImageUrlBuilder,
  override val model: ImageSingleModel,
  private val resourcesProvider: ResourceProvider,
  private val uiScheduler: Scheduler,
  private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

  /* data */
  private val imageInfoLazy = lazy { createImageInfo(model) }
  /**
   * The image layout and width come from the immutable constructor model, so each is computed once
   * on first access and then reused.
   */
  private val imageWidthLazy = lazy { model.imageWidth }

  /**
   * Current display mode. Only switchToFullscreen and switchToInline change it, and the layout
   * seed and every layout emitted afterwards are built from it.
   */
  var mode: ImageDisplayMode = ImageDisplayMode.INLINE
    private set

  /**
   * PublishSubject: subscribers receive only actions emitted after they subscribe, so commands
   * sent before the view subscribes are lost.
   */
  private val actionSubject: Subject<Action> by lazy { PublishSubject.create<Action>() }

  //not sent action but current state
  private var infoVisible = true

  /**
   * BehaviorSubject seeded with the layout for whatever mode is current at first access, so each
   * new subscriber immediately gets the latest layout.
   */
  private val layoutSubject: Subject<ImageSingleView.Layout> by lazy { BehaviorSubject.createDefault(buildLayout(mode, model)) }

  /* data access */
  fun getImageInfo(): ImageSingleView.ImageLayout {
    return imageInfoLazy.value
  }

  fun getImageWidth(): ImageWidthSpec? {
    return imageWidthLazy.value
  }

  fun getActionObservable(): Observable<Action> {
    // hide() keeps callers from pushing actions into the subject, and delivery moves to the UI
    // scheduler.
    return actionSubject.hide().observeOn(uiScheduler)
  }

  fun getLayoutObservable(): Observable<ImageSingleView.Layout> {
    return layoutSubject.observeOn(uiScheduler)
  }

  private fun buildImageUrl(model: ImageSingleModel): String {
    // Requests the big image size cropped to the aspect ratio derived from the model's width spec.
    return imageUrlProvider.buildImageUrl(model.image, getAspectRatio(model.imageWidth), ImageUrlBuilder.ImageSize.IMAGE_BIG)
  }

  private fun getFullscreenMarginHorizontal(): Int {
    return resourcesProvider.getDimensionPixels(R.dimen.image_single_info_margin_horizontal_fullscreen).orZero()
  }

  /**
   * Full and narrow widths read their dimension resources, while NORMAL and null both give 0.
   */
  private fun getImageWidthPx(imageWidth: ImageWidthSpec?): Int {
    return when (imageWidth) {
      ImageWidthSpec.FULL_WIDTH -> fullWidthInlineWidth
      ImageWidthSpec.NARROW -> narrowInlineWidth
      ImageWidthSpec.NORMAL -> 0
      else -> 0
    }
  }

  private fun getModelWidthPx(model: ImageSingleModel): Int {
    // An explicit model margin wins. For example, a null margin with NARROW width yields the
    // narrow dimension, and with NORMAL width it yields 0.
    return model.infoMarginHorizontalInlinePx ?: getImageWidthPx(model.imageWidth)
  }

  /**
   * These getters re-read the resource on every access, and a missing dimension becomes 0 through
   * orZero.
   */
  private val fullWidthInlineWidth: Int
    get() = resourcesProvider.getDimensionPixels(R.dimen.image_single_info_margin_horizontal_inline_image_width_full).orZero()

  private val narrowInlineWidth: Int
    get() = resourcesProvider.getDimensionPixels(R.dimen.image_single_info_margin_horizontal_inline_image_width_narrow).orZero()


  private fun emitShowFullscreenViewAction() {
    actionSubject.onNext(ShowFullscreenViewAction)
  }

  private fun emitShowInlineViewAction() {
    actionSubject.onNext(ShowInlineViewAction)
  }

  private fun emitLayout(mode: ImageDisplayMode) {
    layoutSubject.onNext(buildLayout(mode, model))
  }

  private fun emitHideTitle() {
    actionSubject.onNext(HideTitleAction)
  }

  private fun emitShowTitle() {
    actionSubject.onNext(ShowTitleAction)
  }

  private fun emitHideCredit() {
    actionSubject.onNext(HideCreditAction)
  }

  private fun emitShowCredit() {
    actionSubject.onNext(ShowCreditAction)
  }

  private fun createTitleInfo(mode: ImageDisplayMode, model: ImageSingleModel): ImageSingleView.Layout.Caption {
    val text = getTitle(model)
    return ImageSingleView.Layout.Caption(
      hasTitle(text),
      getMaxLines(mode),
      text,
      getCaptionTextColor(mode)
    )
  }

  private fun createCreditInfo(mode: ImageDisplayMode, model: ImageSingleModel): ImageSingleView.Layout.Credit {
    val credit = getCredit(model)
    // Without a credit both texts are null, so hasCredit reports it invisible and
    // getCreditTextColor returns 0.
    val text = credit?.let { getCreditWithPrefix(it) }
    // The clickable part is the bare credit text, present only when the credit has a link.
    val clickableText = credit?.let { getCreditAuthor(it) }
    val isVisible = hasCredit(text)
    return ImageSingleView.Layout.Credit(
      clickableText,
      isVisible,
      text,
      getCreditTextColor(isVisible, mode)
    )
  }

  private fun createImageInfo(model: ImageSingleModel): ImageSingleView.ImageLayout {
    val aspectRatio = getAspectRatio(model.imageWidth)
    // If the crops hold nothing for this ratio, width and height stay null while the URL is still
    // built.
    val crop = model.image.crops[aspectRatio]

    return ImageSingleView.ImageLayout(crop?.imageHeight, buildImageUrl(model), crop?.imageWidth)
  }

  private fun buildLayout(mode: ImageDisplayMode, model: ImageSingleModel): ImageSingleView.Layout {
    val title = createTitleInfo(mode, model)
    val credit = createCreditInfo(mode, model)
    // The separator appears only inline, and only when caption or credit text is non-blank.
    val isSeparatorVisible =
      shouldShowInfo(title.isVisible, credit.isVisible, mode)
    return ImageSingleView.Layout(
      title, credit,
      getHorizontalMargin(mode, model),
      getViewType(mode),
      isSeparatorVisible
    )
  }

  fun getAspectRatio(imageWidth: ImageWidthSpec?): ImageModel.AspectRatio {
    // A null width and NORMAL both fall back to the free aspect ratio.
    if (imageWidth == null) return ImageModel.AspectRatio.FREE
    return when (imageWidth) {
      ImageWidthSpec.FULL_WIDTH -> ImageModel.AspectRatio.ONE_ONE
      ImageWidthSpec.NARROW -> ImageModel.AspectRatio.NINE_SIXTEEN
      ImageWidthSpec.NORMAL -> ImageModel.AspectRatio.FREE
    }
  }

  fun getViewType(mode: ImageDisplayMode): ImageSingleView.Layout.ImageTarget {
    return when (mode) {
      ImageDisplayMode.FULLSCREEN -> ImageSingleView.Layout.ImageTarget.PHOTO_VIEW
      ImageDisplayMode.INLINE -> ImageSingleView.Layout.ImageTarget.IMAGE_VIEW
    }
  }

  fun getHorizontalMargin(mode: ImageDisplayMode, model: ImageSingleModel): Int {
    return when (mode) {
      // Fullscreen uses a fixed dimension resource, while inline defers to the model's own margin
      // or its width spec.
      ImageDisplayMode.FULLSCREEN -> getFullscreenMarginHorizontal()
      ImageDisplayMode.INLINE -> getModelWidthPx(model)
    }
  }

  fun getMaxLines(mode: ImageDisplayMode): Int {
    return when (mode) {
      ImageDisplayMode.FULLSCREEN -> Int.MAX_VALUE
      // Inline captions are capped at 3 lines, and fullscreen shows the whole text.
      ImageDisplayMode.INLINE -> 3
    }
  }

  fun getTitle(model: ImageSingleModel): String? {
    return model.caption
  }

  fun getCaptionTextColor(mode: ImageDisplayMode): Int {
    return when (mode) {
      ImageDisplayMode.FULLSCREEN -> captionTextColorForFullscreen
      ImageDisplayMode.INLINE -> captionTextColorForInline
    }
  }

  fun getCredit(model: ImageSingleModel): ImageSingleModel.ImageCredit? {
    return model.credit
  }

  fun getCreditAuthor(credit: ImageSingleModel.ImageCredit): String? {
    return if (credit.link != null) {
      credit.text
    } else {
      null
    }
  }

  fun getCreditWithPrefix(credit: ImageSingleModel.ImageCredit): String {
    val photoPrefix = resourcesProvider.getString(R.string.image_photo_prefix)
    // For example, prefix "Photo" and credit text T give "Photo: T". A null prefix still leaves
    // the leading ": ".
    return photoPrefix.orEmpty() + ": " + credit.text
  }

  fun getCreditTextColor(isVisible: Boolean, mode: ImageDisplayMode): Int {
    // A hidden credit gets colour 0 whatever the mode.
    if (!isVisible) {
      return 0
    }

    return when (mode) {
      ImageDisplayMode.FULLSCREEN -> creditTextColorForFullscreen
      ImageDisplayMode.INLINE -> creditTextColorForInline
    }
  }

  fun hasTitle(text: String?): Boolean {
    // Blank text counts as absent, so a caption of only spaces hides the title.
    return !text.isNullOrBlank()
  }

  fun hasCredit(text: String?): Boolean {
    return !text.isNullOrBlank()
  }

  private val captionTextColorForFullscreen: Int
    get() = resourcesProvider.getColorResOrZero(R.color.image_single_caption_text_color_fullscreen)

  private val captionTextColorForInline: Int
    get() = resourcesProvider.getColorResOrZero(R.color.image_single_caption_text_color_inline)


  private val creditTextColorForFullscreen: Int
    get() = resourcesProvider.getColorResOrZero(R.color.image_single_credit_text_color_fullscreen)

  private val creditTextColorForInline: Int
    get() = resourcesProvider.getColorResOrZero(R.color.image_single_credit_text_color_inline)


  fun isScaleZoomed(scale: Float): Boolean {
    // The comparison is strict, so a scale of exactly 1.0 counts as not zoomed.
    return scale > 1.0f
  }

  fun shouldShowInfo(isCaptionVisible: Boolean, isCreditVisible: Boolean, mode: ImageDisplayMode): Boolean {
    return when (mode) {
      ImageDisplayMode.FULLSCREEN -> false
      ImageDisplayMode.INLINE -> isCaptionVisible || isCreditVisible
    }
  }

  fun onBackPressed() {
    // Back acts only in fullscreen; inline it does nothing here.
    if (mode == ImageDisplayMode.FULLSCREEN) {
      switchToInline()
    }
  }

  fun collapse() {
    switchToInline()
  }

  fun emitClickEvent() {
    // No event is sent unless both the credit and its link are present.
    model.credit?.link?.let {
      val event = ImageSingleCreditClickEvent(it, this)
      widgetEventSubject.onNext(event)
    }
  }

  fun expand() {
    switchToFullscreen()
  }

  fun toggleInfo() {
    // Flips on infoVisible, which records the last show or hide request rather than what the view
    // actually displays.
    if (infoVisible) {
      hideInfo(true)
    } else {
      emitShowInfo(true)
    }
  }

  fun onScaleChanged(scale: Float) {
    // Zooming in hides the info, and returning to 1.0 or below shows it again; both are animated.
    if (isScaleZoomed(scale)) {
      hideInfo(true)
    } else {
      emitShowInfo(true)
    }
  }

  fun resetInfoAndScale() {
    // Shows info without animation and resets zoom to 1.0, so the inline image starts unzoomed
    // with its info visible.
    emitShowInfo(false)
    emitSetScale(1.0f)
  }

  fun emitSetScale(scale: Float) {
    actionSubject.onNext(SetScaleAction(scale))
  }

  fun emitShowInfo(withAnimation: Boolean) {
    // Recording the request means the next toggleInfo call hides the info.
    infoVisible = true
    actionSubject.onNext(ShowInfoAction(withAnimation))
  }

  fun hideInfo(withAnimation: Boolean) {
    infoVisible = false
    actionSubject.onNext(HideInfoAction(withAnimation))
  }

  fun switchToFullscreen() {
    // The mode is set before emitting, so the layout built here and any lazily created layout seed
    // use fullscreen values.
    mode = ImageDisplayMode.FULLSCREEN
    emitShowTitle()
    emitShowCredit()
    emitHideTitle()
    emitLayout(mode)
  }

  fun switchToInline() {
    // The mode is set before emitting, so the layout built here and any lazily created layout seed
    // use inline values.
    mode = ImageDisplayMode.INLINE
    emitShowInlineViewAction()
    emitShowFullscreenViewAction()
    emitHideCredit()
    emitLayout(mode)
    // Leaving fullscreen also resets info visibility and zoom after the inline layout has been
    // pushed.
    resetInfoAndScale()
  }

  companion object
}
