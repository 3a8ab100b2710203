/*
 * Turns the article image DTO into a hero image model, converting its crop map keyed by ratio
 * strings into crop models keyed by AspectRatio through CropDtoMapper. An image without a usable
 * src yields null and is logged at info level.
 */
package headline

import app.crop.CropModel
import app.crop.ImageModel
import app.crop.ImageModel.AspectRatio
import app.headline3.MelriVoHeroModel.HeroImageModel
import app.image2.ImageCropDto
import timber.log.Timber
import headlinedto.MelriVoDto
import image.mapper.CropDtoMapper

class ImageMapper(
    private val imageCropDtoMapper: CropDtoMapper
) {

    fun mapCrops(cropDtos: Map<String, ImageCropDto>): Map<AspectRatio, CropModel> {
        return cropDtos
            .mapNotNull { (ratio, dto) ->
                val aspectRatio = AspectRatio.fromValue(ratio)
                // An entry whose key AspectRatio.fromValue does not recognise is dropped without
                // calling the crop mapper. An entry whose crop maps to null is also dropped.
                val crop = if (aspectRatio != null) imageCropDtoMapper.toCropModel(dto) else null
                if (aspectRatio != null && crop != null) {
                    aspectRatio to crop
                } else {
                    null
                }
            }
            .toMap()
    }

    fun mapHeroImage(imageDto: MelriVoDto.ArticleImage): HeroImageModel? {
        val src = imageDto.src
        // A null, empty or whitespace-only src returns null before any crops are mapped.
        if (src.isNullOrBlank()) {
            Timber.i("Can not map MelriVo hero image because src is null")
            return null
        }

        // Missing crops give an empty map rather than null, so ImageModel receives a map in every
        // non-null result.
        val aspectRatios = imageDto.crops
            ?.let {
                mapCrops(it)
            }
            .orEmpty()

        return HeroImageModel(
            credit = imageDto.credit,
            imageModel = ImageModel(
                crops = aspectRatios,
                imageSrc = src
            )
        )
    }
}
