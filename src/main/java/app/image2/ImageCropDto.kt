package app.image2

/**
 * @param imageX top left x coordinate defining crop
 * @param imageY top left y coordinate defining crop
 * @param imageWidth the width in pixels of the crop
 * @param imageHeight the height in pixels of the crop
 */
data class ImageCropDto(
    val imageHeight: Int?,
    val imageWidth: Int?,
    val imageX: Int?,
    val imageY: Int?
)
