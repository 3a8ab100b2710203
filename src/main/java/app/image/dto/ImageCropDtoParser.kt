/*
 * Builds an ImageCropDto from a crop JSON object by reading its integer height, width, x and y
 * members and passing them in that constructor order.
 */
package app.image.dto

import app.extensions.getIntegerMember
import app.image2.ImageCropDto
import com.google.gson.JsonObject

class ImageCropDtoParser {
    fun parse(jsonObject: JsonObject): ImageCropDto {
        val height = jsonObject.getIntegerMember("height")
        val width = jsonObject.getIntegerMember("width")
        val x = jsonObject.getIntegerMember("x")
        val y = jsonObject.getIntegerMember("y")
        return ImageCropDto(height, width, x, y)
    }

    companion object
}
