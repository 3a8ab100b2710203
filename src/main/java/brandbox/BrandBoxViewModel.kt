/*
 * Turns a BrandBoxModel into the view's Layout and reports taps as widget events. The Layout is
 * built lazily from the model, the image URL builder, the theme color and the HTML formatter. Link
 * and button taps are pushed onto the shared widgetEventSubject with this view model attached.
 */
package brandbox

import app.brandbox.BrandBoxModel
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
import io.reactivex.rxjava3.subjects.Subject

class BrandBoxViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: BrandBoxModel,
    private val resourcesProvider: ResourceProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Converts the raw href with toLinkTarget before emitting, so listeners receive a Link rather
     * than a String.
     */
    private val onLinkClick: (String) -> Unit = { linkString ->
        widgetEventSubject.onNext(BrandBoxLinkClickEvent(linkString.toLinkTarget(), this))
    }

    /**
     * Built on first read and cached; every later read returns the same Layout.
     */
    val layout: BrandBoxView.Layout by lazy {
        BrandBoxView.Layout(
            body = model.body,
            buttonLabel = model.buttonLabel,
            imageUrl = getImageUrl(model.imageModel),
            isBodyVisible = hasBody(),
            isButtonVisible = hasButton(),
            isImageVisible = hasImage(),
            onLinkClick = onLinkClick,
            textColor = getTextColor(model.style),
            title = formattedBody,
            isTitleVisible = hasTitle()
        )
    }


    /**
     * A null image model yields a null URL; otherwise it builds a big image URL with free aspect
     * ratio.
     */
    fun getImageUrl(imageModel: ImageModel?) = imageModel?.let {
        imageUrlProvider.buildImageUrl(it, ImageModel.AspectRatio.FREE, ImageUrlBuilder.ImageSize.IMAGE_BIG)
    }

    fun getTextColor(style: ThemeMode) = resourcesProvider.getColorResOrZero(
        when (style) {
            ThemeMode.DARK -> R.color.brand_box_dark_text_color
            ThemeMode.LIGHT -> R.color.brand_box_light_text_color
        }
    )

    // Title with HTML entities unescaped
    val formattedBody: String?
        get() = htmlTextFormatter.unescapeHtml(model.title)

    fun hasBody() = model.body.isNullOrBlank().not()

    /**
     * Both a non-blank label and a link are needed, so a label without a link hides the button.
     */
    fun hasButton() = model.buttonLabel.isNullOrBlank().not() && model.link != null

    /**
     * A null imageModel makes imageSrc null, so this returns false.
     */
    fun hasImage() = model.imageModel?.imageSrc.isNullOrBlank().not()

    fun hasTitle() = model.title.isNullOrBlank().not()

    fun onButtonClick() {
        widgetEventSubject.onNext(BrandBoxButtonClickEvent(this))
    }

}
