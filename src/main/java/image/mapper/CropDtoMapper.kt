/*
 * Turns a crop DTO into a CropModel only when height, width, x and y are all present. Otherwise it
 * logs the missing field and returns null.
 */
package image.mapper

import timber.log.Timber
import app.image2.ImageCropDto
import app.crop.CropModel

class CropDtoMapper {
    fun toCropModel(imageCropDto: ImageCropDto): CropModel? =
        when {
            // The checks run in this order, so only the first missing field is logged: with height
            // and x both null, only the height message appears.
            imageCropDto.imageHeight == null -> {
                Timber.i("Unable to extract CropModel from CropDto because imageHeight is null or empty: $imageCropDto")
                null
            }
            imageCropDto.imageWidth == null -> {
                Timber.i("Unable to extract CropModel from CropDto because imageWidth is null or empty: $imageCropDto")
                null
            }
            imageCropDto.imageX == null -> {
                Timber.i("Unable to extract CropModel from CropDto because imageX is null or empty: $imageCropDto")
                null
            }
            imageCropDto.imageY == null -> {
                Timber.i("Unable to extract CropModel from CropDto because imageY is null or empty: $imageCropDto")
                null
            }
            else -> {
                // Reached only when each of the four fields was non-null at its check, so all of
                // them go into the model.
                CropModel(
                    imageHeight = imageCropDto.imageHeight,
                    imageWidth = imageCropDto.imageWidth,
                    imageX = imageCropDto.imageX,
                    imageY = imageCropDto.imageY
                )
            }
        }
}
