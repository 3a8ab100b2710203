package admapping

import ad.dto.TeltaRoStudioDto
import app.crop.ImageModel
import app.parser.WidgetDtoMapper.ForcedValues
import app.teltaro.TeltaRoStudioModel
import image.mapper.ImageDtoMapper
import logging.Logger

/**
 * Maps a brand studio ad to one model per info it carries, each with its image (its one crop is the
 * free one), title and tracking. An info without an image is left out.
 */
class TeltaRoStudioDtoMapper(private val imageDtoMapper: ImageDtoMapper) {

    fun mapInfos(forcedValues: ForcedValues?, dto: TeltaRoStudioDto): List<TeltaRoStudioModel> =
        dto.infoDtos.orEmpty().mapNotNull { info ->
            val image = info.imageDto?.let {
                imageDtoMapper.createImageModel(it.cropDto?.let { crop -> mapOf(ImageModel.AspectRatio.FREE.value to crop) }, it.imageSrc)
            }
            if (image == null) {
                Logger.logWarning("Unable to map the brand studio info because its image is missing: $info")
                null
            } else {
                TeltaRoStudioModel(
                    block = forcedValues?.module,
                    clickTrackingUrl = info.clickTrackingUrl,
                    image = image,
                    isSubscriptionRequired = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired,
                    title = info.title,
                    trackingClass = info.trackingClass,
                )
            }
        }
}
