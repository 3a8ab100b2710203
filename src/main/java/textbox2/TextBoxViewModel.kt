/*
 * Turns a TextBoxModel into view state for a text box widget and tracks whether the box is
 * expanded. The layout is built once, lazily, from the model's theme style, title, body, button
 * label and optional image, with colors and drawables chosen per ThemeMode. Expansion lives in the
 * mutable expanded flag: toggleExpanded flips it, pushes a new show-more button layout into a
 * replaying subject and emits an expand or collapse action into a non-replaying one, both observed
 * on uiScheduler. Link taps and clicks leave as widget events carrying this view model.
 */
package textbox2

import androidx.annotation.VisibleForTesting
import app.crop.CropModel
import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.extensions.toLinkTarget
import app.format2.HtmlTextFormatter
import app.modules.ThemeMode
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import textbox.TextBoxModel

class TextBoxViewModel internal constructor(
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: TextBoxModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Seeded from model.isExpanded with null treated as collapsed; toggleExpanded is the only code
     * that changes it.
     */
    private var expanded: Boolean = model.isExpanded ?: false

    /**
     * Computed on the first getViewState call and cached after that, so later toggles do not
     * update fields read from expanded, such as isImageOnTop.
     */
    private val viewState by lazy { createViewState(model) }

    /**
     * No replay: subscribers to getActions see only actions emitted after they subscribe.
     */
    private val actionsSubject: PublishSubject<TextBoxViewModelAction> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    // The show-more button is only offered when the box starts out collapsed.
    private val showMoreVisible by lazy { isCollapsed(isExpanded()) }

    /**
     * Converts the tapped link string with toLinkTarget and emits a TextBoxLinkClickEvent carrying
     * this view model.
     */
    private val onLinkClick = { linkString: String ->
        widgetEventSubject.onNext(TextBoxLinkClickEvent(linkString.toLinkTarget(), this))
    }

    /**
     * Declared after expanded so its seed sees the initial state; for example, model.isExpanded
     * null gives the arrow-down layout with the expand text. New subscribers receive the latest
     * layout at once.
     */
    private val showMoreButtonLayoutSubject: BehaviorSubject<TextBoxView.ShowMoreButtonLayout> = BehaviorSubject.createDefault(
        buildShowMoreButtonState(expanded, showMoreVisible)
    )


    private fun createViewState(model: TextBoxModel) = TextBoxView.Layout(
        body = model.body,
        buttonLabel = getLabelOrDefault(model.buttonLabel),
        image = createImageState(model),
        onLinkClick = onLinkClick,
        isButtonVisible = isInitiallyExpanded(),
        shaderBackgroundResId = getGradientOverlayDrawable(model),
        textColor = getTextColor(model),
        textLinkColor = getLinkTextColor(model),
        title = getFormattedText(),
        titleTextColor = getTitleColor(model)
    )


    /**
     * hide() keeps callers from pushing into the subject, and items are delivered on uiScheduler.
     */
    @VisibleForTesting
    internal fun getShowMoreButtonState(): Observable<TextBoxView.ShowMoreButtonLayout> =
        showMoreButtonLayoutSubject
        .hide()
        .observeOn(uiScheduler)

    /**
     * Returns null when the model has no image or its image has no imageModel. Height and width
     * come from the FREE crop and are null if that crop is missing; caption and credit are flagged
     * visible only when non-blank.
     */
    fun createImageState(model: TextBoxModel): TextBoxView.Layout.Image? {
        val imageModel = model.textBoxImageModel
        val imageUrl = model.textBoxImageModel?.imageModel ?: return null

        val cropModel = imageUrl.crops[cropMode]

        return if (imageModel == null) null else TextBoxView.Layout.Image(
            caption = getImageUrl(model.textBoxImageModel),
            captionTextColor = getImageCaptionColor(model),
            credit = getImageCredit(model.textBoxImageModel),
            height = getCropLeft(cropModel),
            isCaptionVisible = hasImageCaption(getImageUrl(model.textBoxImageModel)),
            isCreditVisible = hasImageCredit(getImageCredit(model.textBoxImageModel)),
            isImageOnTop = expanded,
            url = resolveImageUrl(imageUrl),
            width = getCropTop(cropModel)
        )
    }

    @VisibleForTesting
    internal fun getActions(): Observable<TextBoxViewModelAction> = actionsSubject
        .hide()
        .observeOn(uiScheduler)

    /**
     * Null isLinkButtonVisible counts as false; the result feeds isButtonVisible in the layout.
     */
    fun isInitiallyExpanded() = model.isLinkButtonVisible ?: false

    private fun getDefaultButtonText() = resourcesProvider.getString(R.string.textbox_cta_button_default_text) ?: ""

    private fun getCropLeft(crop: CropModel?): Int? = crop?.imageHeight

    private fun getCropTop(crop: CropModel?): Int? = crop?.imageWidth

    fun isExpanded() = expanded

    /**
     * Maps the model's style to a link color resource and resolves it through
     * resourcesProvider.getColorResOrZero; the text, title and caption color getters follow the
     * same pattern.
     */
    fun getLinkTextColor(model: TextBoxModel) = when (model.style) {
        ThemeMode.DARK -> R.color.text_box_text_link_style_dark_color
        ThemeMode.LIGHT -> R.color.text_box_text_link_style_light_color
    }.let {
        resourcesProvider.getColorResOrZero(it)
    }

    fun getTextColor(model: TextBoxModel) = when (model.style) {
        ThemeMode.DARK -> R.color.text_box_text_style_dark_color
        ThemeMode.LIGHT -> R.color.text_box_text_style_light_color
    }.let {
        resourcesProvider.getColorResOrZero(it)
    }

    fun getTitleColor(model: TextBoxModel) = when (model.style) {
        ThemeMode.DARK -> R.color.text_box_title_style_dark_color
        ThemeMode.LIGHT -> R.color.text_box_title_style_light_color
    }.let {
        resourcesProvider.getColorResOrZero(it)
    }

    /**
     * Returns the drawable resource id directly, without resolving it through resourcesProvider.
     */
    fun getGradientOverlayDrawable(model: TextBoxModel) = when (model.style) {
        ThemeMode.DARK -> R.drawable.text_box_gradient_overlay_style_dark
        ThemeMode.LIGHT -> R.drawable.text_box_gradient_overlay_style_light
    }

    fun getFormattedText() = htmlTextFormatter.unescapeHtml(model.title)

    /**
     * Null, empty and whitespace-only labels fall back to the default button string, which becomes
     * "" if the provider returns null.
     */
    fun getLabelOrDefault(label: String?): String {
        return if (label.isNullOrBlank()) {
            getDefaultButtonText()
        } else {
            label
        }
    }

    fun getImageCaptionColor(model: TextBoxModel) = when (model.style) {
        ThemeMode.DARK -> R.color.text_box_image_caption_text_dark_color
        ThemeMode.LIGHT -> R.color.text_box_image_caption_text_light_color
    }.let {
        resourcesProvider.getColorResOrZero(it)
    }

    fun getImageUrl(textBoxImageModel: TextBoxModel.TextBoxImageModel?) = textBoxImageModel?.caption

    fun getImageCredit(textBoxImageModel: TextBoxModel.TextBoxImageModel?) = textBoxImageModel?.credit


    fun hasImageCaption(imageCaption: String?) = !imageCaption.isNullOrBlank()

    fun hasImageCredit(imageCredit: String?) = !imageCredit.isNullOrBlank()

    /**
     * Uses the companion's FREE aspect ratio and IMAGE_BIG size, the same crop mode that
     * createImageState reads dimensions from.
     */
    fun resolveImageUrl(imageModel: ImageModel) =
        imageUrlProvider.buildImageUrl(imageModel, cropMode, imageSize)

    /**
     * true emits TextBoxExpandAction and false emits TextBoxCollapseAction to getActions
     * subscribers.
     */
    fun dispatchExpandState(isExpanded: Boolean) {
        if (isExpanded) {
            actionsSubject.onNext(TextBoxExpandAction)
        } else {
            actionsSubject.onNext(TextBoxCollapseAction)
        }
    }

    companion object {
        private val cropMode = ImageModel.AspectRatio.FREE
        private val imageSize = ImageUrlBuilder.ImageSize.IMAGE_BIG

    }

    /**
     * True for both false and null, so an unknown state counts as collapsed.
     */
    internal fun isCollapsed(isExpanded: Boolean?) = isExpanded == false || isExpanded == null


    override fun refresh() {
        disposables.dispose()
    }

    internal fun getViewState(): TextBoxView.Layout {
        return viewState
    }

    /**
     * Emits a TextBoxClickEvent with this view model on the shared widget event subject.
     */
    internal fun emitClickEvent() {
        widgetEventSubject.onNext(TextBoxClickEvent(this))
    }

    /**
     * Flips the flag first, then publishes the matching button layout, then the action. For
     * example, starting collapsed with the button visible, the layout becomes chevron-up with the
     * collapse text, and TextBoxExpandAction is emitted.
     */
    internal fun toggleExpanded() {
        expanded = !expanded
        showMoreButtonLayoutSubject.onNext(buildShowMoreButtonState(expanded, showMoreVisible))
        dispatchExpandState(expanded)
    }

    /**
     * A hidden button carries no icon or text; a visible one shows chevron-up with the collapse
     * text when expanded, and arrow-down with the expand text when collapsed.
     */
    fun buildShowMoreButtonState(isExpanded: Boolean, isVisible: Boolean): TextBoxView.ShowMoreButtonLayout {
        if (isVisible){
            return if (isExpanded) TextBoxView.ShowMoreButtonLayout(R.drawable.ic_chevron_up, isVisible, R.string.textbox_collapse_button_text) else TextBoxView.ShowMoreButtonLayout(R.drawable.ic_arrow_down, isVisible, R.string.textbox_expand_button_text)
        }else{
            return TextBoxView.ShowMoreButtonLayout(null, false, null)
        }
    }

}
