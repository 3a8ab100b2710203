/*
 * Holds an image crop's height, width and X/Y position as integers.
 */
package app.crop

data class CropModel(
    val imageHeight: Int,
    val imageWidth: Int,
    val imageX: Int,
    val imageY: Int
) {

}
