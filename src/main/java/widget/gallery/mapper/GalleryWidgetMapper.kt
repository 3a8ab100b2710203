/*
 * Turns a gallery DTO into either a single-image widget or a gallery widget, depending on how many
 * of its images can be mapped. Images are mapped first through ImageSingleMapper. Only the gallery
 * path maps the DTO's ad, and it interleaves ad items among the images only when the result is an
 * AdModel. Forced values, when present, override the section and the subscription flag. An
 * AdException raised while mapping is logged, and the result becomes null.
 */
package widget.gallery.mapper

import admapping.AdLorronoDtoMapper as AdDtoMapper
import ad.model.AdModel
import app.enums.parser.ImageWidthParser
import app.error.AdException
import app.imagegallery.ImageGalleryModel
import app.imagegallery.ImageGalleryModel.GalleryItem.ImageItem
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import app.gallery.dto.ImageGalleryDto
import image.widget.ImageSingleModel
import java.util.UUID
import logging.Logger
import app.parser.WidgetDtoMapper.ForcedValues

internal class GalleryWidgetMapper(
    private val adLorronoDtoMapper: AdDtoMapper,
    private val imageSingleDtoMapper: ImageSingleMapper,
    private val imageWidthNameMapper: ImageWidthParser,
) {

    /**
     * Converts an `ImageGalleryDto` to a [WidgetModel]: a single image widget when it holds
     * one image, a gallery otherwise, or null when no image can be mapped
     */
    fun toWidgetModel(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
        metadata: Metadata
    ): WidgetModel? {
        // Only AdException is caught; any other exception from the mappers reaches the caller.
        return try {
            val imageItems = toImageItems(imageGalleryDto)
            // Images that failed to map are already dropped, so five DTO images with four failures
            // still give a single-image widget. That widget has no title, id or ads.
            if (imageItems.size == ONE_SINGLE_ELEMENT) {
                buildSingleImageWidget(forcedValues, imageGalleryDto, imageItems.first())
            } else {
                buildGalleryWidget(forcedValues, imageGalleryDto, imageItems, metadata)
            }
        } catch (error: AdException) {
            Logger.logWidgetError(error)
            null
        }
    }

    private fun buildSingleImageWidget(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
        imageItem: ImageItem,
    ) = ImageSingleModel(
        block = getSection(forcedValues),
        caption = imageItem.caption,
        credit = imageItem.credit?.toImageItemCredit(),
        image = imageItem.image,
        imageWidth = getSource(imageGalleryDto),
        isSubscriptionRequired = resolveDisplayFlag(forcedValues, imageGalleryDto)
    )

    private fun buildGalleryWidget(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
        imageItems: List<ImageItem>,
        metadata: Metadata
    ): ImageGalleryModel {
        // A DTO without an ad, or a mapped ad that is not an AdModel, leaves this null, and the
        // gallery then gets no ad items.
        val adModel: AdModel? = findAdModel(forcedValues, imageGalleryDto, metadata)

        val items = adModel?.let { imageItems.insertAds(it) } ?: imageItems
        return ImageGalleryModel(
            block = getSection(forcedValues),
            title = getTitle(imageGalleryDto),
            isSubscriptionRequired = resolveDisplayFlag(forcedValues, imageGalleryDto),
            items = items,
            id = getId(imageGalleryDto)
        )
    }

    private fun ImageItem.ImageCredit.toImageItemCredit() =
        ImageSingleModel.ImageCredit(link, text)

    fun getSection(forcedValues: ForcedValues?) = forcedValues?.module

    fun getTitle(imageGalleryDto: ImageGalleryDto) = imageGalleryDto.title

    fun getId(imageGalleryDto: ImageGalleryDto) = imageGalleryDto.id

    fun getSource(imageGalleryDto: ImageGalleryDto) =
        imageGalleryDto.source?.let { imageWidthNameMapper.parseImageWidth(it) }

    /**
     * A non-null forced subscriptionRequired wins over the DTO's displayFlag even when it is
     * false.
     */
    fun resolveDisplayFlag(forcedValues: ForcedValues?, imageGalleryDto: ImageGalleryDto) =
        forcedValues?.subscriptionRequired ?: imageGalleryDto.displayFlag

    /**
     * The safe cast turns any mapping result other than an AdModel into null instead of failing.
     */
    fun findAdModel(forcedValues: ForcedValues?, imageGalleryDto: ImageGalleryDto, metadata: Metadata) =
        imageGalleryDto.ad?.let { adLorronoDtoMapper.mapAd(it, forcedValues, metadata) } as? AdModel?

    /**
     * Converts the images of an `ImageGalleryDto` to [ImageItem]s, failing when none can be mapped
     */
    fun toImageItems(imageGalleryDto: ImageGalleryDto) =
        imageGalleryDto.images?.mapNotNull { imageSingleDtoMapper.toImageItem(it) }?.takeIf { it.isNotEmpty() }
            ?: throw AdException("Unable to extract WidgetModel from ImageGalleryDto because items are missed: $imageGalleryDto")

    companion object {
        private const val ONE_SINGLE_ELEMENT = 1

        fun List<ImageItem>.insertAds(lorronoAdModel: AdModel): List<ImageGalleryModel.GalleryItem> {
            // Galleries of two or fewer images get no ads.
            if (size <= 2) return this
            val newList = toMutableList<ImageGalleryModel.GalleryItem>()
            // Walks backwards so ads land at original positions 2, 7, 12, ...
            for (idx in (newList.size - 1) downTo 2) {
                // Inserting at idx places the ad before the image at idx. Eight images give img0,
                // img1, ad, img2 to img6, ad, img7. Going from the end leaves the lower indices
                // unshifted.
                if ((idx - 2) % 5 == 0) {
                    newList.add(idx, createAdItem(lorronoAdModel))
                }
            }
            return newList
        }

        // Each call draws a random UUID, so every inserted ad has its own id even though all of
        // them share one slot code and one set of targeting.
        fun createAdItem(lorronoAdModel: AdModel) = ImageGalleryModel.GalleryItem.Ad(
            adChannel = lorronoAdModel.adChannel,
            id = UUID.randomUUID().toString(),
            slotCode = lorronoAdModel.slotCode,
            targetingKeywordsListMap = lorronoAdModel.targetingKeywordsListMap,
            targetingKeywordsMap = lorronoAdModel.targetingKeywordsMap
        )
    }
}
