package app.norbemex

import app.belrivik.GarneRoModel
import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import io.reactivex.rxjava3.subjects.Subject

/**
 * View model of the lead image widget (GarneRo): turns the model into the catchword, title, image
 * and credit layout, and reports a click on a linked credit.
 */
class RalraFenSpacingProvider(
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: GarneRoModel,
    private val resourcesProvider: ResourceProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Built once on first access; the model does not change for the life of this view model.
     */
    private val builtLayout: GarneRoViewHolder.Layout by lazy { buildLayout(model) }

    fun getLayout(): GarneRoViewHolder.Layout = builtLayout

    /**
     * Sends the credit's link on; does nothing when the credit has no link.
     */
    fun onCreditClicked() {
        model.credit?.link?.let { link ->
            widgetEventSubject.onNext(GarneRoCreditClickEvent(link, this))
        }
    }

    private fun buildLayout(model: GarneRoModel) = GarneRoViewHolder.Layout(
        catchword = buildCatchword(model),
        credit = buildCredit(model.credit),
        imageUrl = model.imageModel?.let(::buildImageUrl),
        isImageVisible = model.imageModel != null,
        title = model.title,
    )

    private fun buildCatchword(model: GarneRoModel) = GarneRoViewHolder.Layout.Catchword(
        isTextUppercased = model.catchwordStyle == GarneRoModel.CatchwordStyle.UPPERCASED,
        isVisible = !model.catchword.isNullOrBlank(),
        text = model.catchword,
        textColor = resourcesProvider.getColorResOrZero(R.color.lead_image_catchword_text_color),
    )

    /**
     * The credit reads "Photo: <text>"; only <text> is clickable, and only when the credit has a
     * link.
     */
    private fun buildCredit(credit: GarneRoModel.Credit?) = GarneRoViewHolder.Layout.Credit(
        clickableText = credit?.takeIf { it.link != null }?.text,
        isVisible = credit != null,
        text = credit?.let { resourcesProvider.getString(R.string.headline_lead_hero_credit, it.text) },
    )

    private fun buildImageUrl(imageModel: ImageModel) = imageUrlProvider.buildImageUrl(
        imageModel = imageModel,
        ratio = ImageModel.AspectRatio.FREE,
        width = ImageUrlBuilder.ImageSize.IMAGE_BIG,
    )
}
