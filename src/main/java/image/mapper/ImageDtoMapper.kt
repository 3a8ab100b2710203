/*
 * Builds an ImageModel from an image source and a map of crops keyed by aspect ratio text.
 * toImageModel passes a DTO's fields to createImageModel, which hands crop conversion to mapCrops
 * and CropDtoMapper.
 */
package image.mapper

import timber.log.Timber
import app.image2.ImageCropDto
import app.image2.ImageDto
import app.crop.CropModel
import app.crop.ImageModel

class ImageDtoMapper(private val cropDtoMapper: CropDtoMapper) {
    /**
     * Entries are dropped when the key is not a known aspect ratio or when the crop is missing a
     * field, so the result may be smaller than the input or empty.
     */
    fun mapCrops(cropDtos: Map<String, ImageCropDto>): Map<ImageModel.AspectRatio, CropModel> =
        cropDtos.entries.mapNotNull { (key, value) ->
            ImageModel.AspectRatio.fromValue(key)?.let { aspectRatio ->
                cropDtoMapper.toCropModel(value)?.let { crop ->
                    aspectRatio to crop
                }
            }
        }.toMap()

    fun createImageModel(
        cropDtos: Map<String, ImageCropDto>?,
        imageSrc: String?
    ): ImageModel? {
        // A null or empty source rejects the whole image even when crops exist, while a null crop
        // map only becomes an empty one.
        if (imageSrc.isNullOrEmpty()) {
            Timber.i("Unable to extract ImageModel from ImageDto without image source")
            return null
        }

        return ImageModel(
            crops = cropDtos?.let(::mapCrops) ?: mapOf(),
            imageSrc = imageSrc
        )
    }

    fun toImageModel(imageDto: ImageDto): ImageModel? =
        createImageModel(imageDto.cropDtos, imageDto.imageSrc)
}
