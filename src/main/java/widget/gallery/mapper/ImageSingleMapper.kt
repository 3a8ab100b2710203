/*
 * Maps single-image DTOs either to a standalone image widget or to a gallery image item, and both
 * paths share one image and credit pipeline. A missing image raises AdException, which each public
 * converter catches, logs and turns into null. Credit failures are caught separately and drop only
 * the credit, not the image.
 */
package widget.gallery.mapper

import app.crop.ImageModel
import app.error.AdException
import app.imagegallery.ImageGalleryModel.GalleryItem.ImageItem
import app.mapping2.LinkMapper
import app.gallery.dto.ImageSingleDto
import image.mapper.ImageDtoMapper
import image.widget.ImageSingleModel
import java.util.UUID
import app.extensions.toLinkTarget
import app.media.dto.LinkDto
import logging.Logger
import app.parser.WidgetDtoMapper.ForcedValues

/**
 * Converts an `ImageSingleDto`
 * to [ImageSingleModel] or to a gallery [ImageItem]
 */
internal class ImageSingleMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper
) {

    fun toSingleImageWidget(
        forcedValues: ForcedValues?,
        imageSingleDto: ImageSingleDto
    ): ImageSingleModel? = try {
        // imageWidth stays null on this path; only the gallery mapper's single-image widget fills
        // it from the DTO source.
        ImageSingleModel(
            block = getSection(forcedValues),
            caption = getImageTitle(imageSingleDto),
            credit = imageSingleDto.toImageCredit(),
            image = toImageModel(imageSingleDto),
            imageWidth = null,
            isSubscriptionRequired = resolveDisplayFlag(forcedValues, imageSingleDto)
        )
    } catch (error: AdException) {
        Logger.logImageError(error)
        null
    }

    /**
     * Each call draws a fresh random id, so mapping the same DTO twice gives items with different
     * ids.
     */
    fun toImageItem(imageSingleDto: ImageSingleDto): ImageItem? = try {
        ImageItem(
            caption = getImageTitle(imageSingleDto),
            credit = imageSingleDto.toImageItemCredit(),
            id = UUID.randomUUID().toString(),
            image = toImageModel(imageSingleDto)
        )
    } catch (error: AdException) {
        Logger.logImageError(error)
        null
    }

    fun getSection(forcedValues: ForcedValues?) = forcedValues?.module

    fun getImageTitle(imageSingleDto: ImageSingleDto) = imageSingleDto.title

    fun resolveDisplayFlag(forcedValues: ForcedValues?, imageSingleDto: ImageSingleDto) =
        forcedValues?.subscriptionRequired ?: imageSingleDto.displayFlag

    /**
     * Throws when the DTO has no image or the image mapper returns null; the two converters above
     * catch it.
     */
    fun toImageModel(imageSingleDto: ImageSingleDto): ImageModel =
        imageSingleDto.image
            ?.let { imageDtoMapper.toImageModel(it) }
            ?: throw AdException("Unable to extract ImageModel from ImageSingleDto because image is missing: $imageSingleDto")

    private fun ImageSingleDto.toImageCredit(): ImageSingleModel.ImageCredit? =
        credit?.toCreditModel()

    private fun ImageSingleDto.toImageItemCredit(): ImageItem.ImageCredit? =
        credit?.toImageWidgetCredit()

    /**
     * A null or blank credit text makes only the credit null, while the image itself still maps.
     */
    private fun ImageSingleDto.CreditDto.toCreditModel(): ImageSingleModel.ImageCredit? =
        try {
            ImageSingleModel.ImageCredit(toPersonName(this), getCreditText(this))
        } catch (error: AdException) {
            Logger.logCreditError(error)
            null
        }

    private fun ImageSingleDto.CreditDto.toImageWidgetCredit(): ImageItem.ImageCredit? =
        try {
            ImageItem.ImageCredit(toPersonName(this), getCreditText(this))
        } catch (error: AdException) {
            Logger.logCreditError(error)
            null
        }

    /**
     * Whitespace-only text such as "  " counts as missing and throws, which the credit converters
     * catch.
     */
    fun getCreditText(creditDto: ImageSingleDto.CreditDto) =
        creditDto.text?.takeIf { it.isNotBlank() }
            ?: throw AdException("Unable to extract Credit from CreditDto because text is missing: $creditDto")

    /**
     * A missing link, a null mapped link or a null href gives a null first credit field instead of
     * an error.
     */
    fun toPersonName(creditDto: ImageSingleDto.CreditDto) =
        creditDto.link?.mapLink()?.href?.toLinkTarget()

    private fun LinkDto.mapLink() = linkDtoMapper.mapLink(this)
}
