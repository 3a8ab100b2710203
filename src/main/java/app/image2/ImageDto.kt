package app.image2

/**
 * ImageDto is a selection ready dto
 * @param imageSrc the image source to be displayed in the ui
 */
data class ImageDto(
    val cropDtos: Map<String, ImageCropDto>?,
    val imageSrc: String?
)
