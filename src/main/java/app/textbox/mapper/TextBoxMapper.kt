/*
 * Builds a widget model from a card DTO and optional forced values, choosing between a brand box
 * and a text box by the DTO type. Both paths take the module from the forced values first and hand
 * it to the color-scheme resolver, so the style follows that module. Images go through
 * ImageDtoMapper, and links go through LinkMapper and then toLinkTarget on the href. An
 * AdException raised while building either model is logged and makes the result null.
 */
package app.textbox.mapper

import app.parser.WidgetDtoMapper
import app.ads2.ColorSchemeResolver
import app.brandbox.BrandBoxModel
import app.content.Module
import app.crop.ImageModel
import app.error.AdException
import app.extensions.toLinkTarget
import logging.Logger
import app.net.target.Link
import app.mapping2.LinkMapper
import content.model.CardDto as TextBoxDto
import app.widget4.WidgetModel
import image.mapper.ImageDtoMapper
import textbox.TextBoxModel

class TextBoxMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val widgetStyleProvider: ColorSchemeResolver,
) {

    companion object

    /**
     * Null forced values give a null module, which is then passed on both as the block and to the
     * color-scheme lookup.
     */
    fun resolveBlock(forcedValues: WidgetDtoMapper.ForcedValues?): Module? = forcedValues?.module

    fun mapBody(textBoxDto: TextBoxDto) = textBoxDto.body()

    fun mapTitle(textBoxDto: TextBoxDto) = textBoxDto.title()

    fun mapSubheading(textBoxDto: TextBoxDto) = textBoxDto.subheading()

    fun mapImage(textBoxDto: TextBoxDto): ImageModel? = textBoxDto.image()?.let { mapImageModel(it) }

    /**
     * Null at any step of the chain (no link, no mapped link, no href) gives a null Link.
     */
    fun mapLink(textBoxDto: TextBoxDto): Link? =
        textBoxDto.link()?.let(linkDtoMapper::mapLink)?.href?.toLinkTarget()

    fun mapWidgetStyle(block: Module?) = widgetStyleProvider.getColorScheme(block)

    /**
     * A null, empty or whitespace-only body throws AdException, which toModel catches, so such a
     * text box maps to null.
     */
    fun requireBody(textBoxDto: TextBoxDto) =
        textBoxDto.body()?.takeIf { it.isNotBlank() } ?: throw AdException("Missing body on textBoxDto=$textBoxDto")

    fun requireTitle(textBoxDto: TextBoxDto) =
        textBoxDto.title()?.takeIf { it.isNotBlank() } ?: throw AdException("Missing title on textBoxDto=$textBoxDto")

    fun mapPrimaryFlag(textBoxDto: TextBoxDto) = textBoxDto.primaryFlag()

    fun mapSecondaryFlag(textBoxDto: TextBoxDto) = textBoxDto.secondaryFlag()

    /**
     * A non-null forced value wins even when it is false; for example, forced false with
     * expanded() true gives false, and only null falls back to expanded().
     */
    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, textBoxDto: TextBoxDto) =
        forcedValues?.subscriptionRequired ?: textBoxDto.expanded()

    /**
     * Unlike toModel, body and title are taken as they are, so a promo with a blank body or title
     * still builds a model.
     */
    fun toPromoModel(forcedValues: WidgetDtoMapper.ForcedValues?, textBoxDto: TextBoxDto) =
        try {
            val block = resolveBlock(forcedValues)

            BrandBoxModel(
                block = block,
                body = mapBody(textBoxDto),
                buttonLabel = mapSubheading(textBoxDto),
                imageModel = mapImage(textBoxDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, textBoxDto),
                link = mapLink(textBoxDto),
                style = mapWidgetStyle(block),
                title = mapTitle(textBoxDto),
            )
        } catch (e: AdException) {
            // Only AdException is caught here, and any other exception type propagates to the
            // caller.
            Logger.logError(e)
            null
        }

    /**
     * Returns whatever ImageDtoMapper builds from the crops and source, possibly null, with no
     * caption or credit attached.
     */
    fun mapImageModel(imageDto: TextBoxDto.ImageDto) =
        imageDtoMapper.createImageModel(cropDtos = imageDto.crops(), imageSrc = imageDto.imageSrc())

    fun toImageModel(imageDto: TextBoxDto.ImageDto): TextBoxModel.TextBoxImageModel? {
        val imageModel = imageDtoMapper.createImageModel(cropDtos = imageDto.crops(), imageSrc = imageDto.imageSrc())

        // An image that yields no ImageModel is only logged and left out, and the text box itself
        // is still built.
        return if (imageModel == null) {
            Logger.logWarning("Unable to extract TextBoxImageModel from TextBoxDto.ImageDto without image: $imageDto")
            null
        } else {
            TextBoxModel.TextBoxImageModel(
                caption = imageDto.caption(),
                credit = imageDto.credit(),
                imageModel = imageModel,
            )
        }
    }

    fun toModel(forcedValues: WidgetDtoMapper.ForcedValues?, textBoxDto: TextBoxDto) =
        try {
            val block = resolveBlock(forcedValues)
            // Arguments run in order, so the image is mapped, possibly logging a warning, before
            // requireTitle can abort the whole model.
            TextBoxModel(
                block = block,
                body = requireBody(textBoxDto),
                buttonLabel = mapSubheading(textBoxDto),
                isExpanded = mapPrimaryFlag(textBoxDto),
                isLinkButtonVisible = mapSecondaryFlag(textBoxDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, textBoxDto),
                link = mapLink(textBoxDto),
                style = mapWidgetStyle(block),
                textBoxImageModel = textBoxDto.image()?.let { toImageModel(it) },
                title = requireTitle(textBoxDto),
            )
        } catch (e: AdException) {
            // This path logs with logException where the promo path uses logError, and both give
            // null.
            Logger.logException(e)
            null
        }

    // Promo text boxes become brand boxes; every other type becomes a regular text box.
    fun mapTo(forcedValues: WidgetDtoMapper.ForcedValues?, textBoxDto: TextBoxDto): WidgetModel? =
        if (textBoxDto.type() == "promo") {
            toPromoModel(forcedValues, textBoxDto)
        } else {
            toModel(forcedValues, textBoxDto)
        }
}
