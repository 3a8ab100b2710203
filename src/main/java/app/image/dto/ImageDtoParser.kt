/*
 * Turns an image JSON object into an ImageDto that holds its "src" string and an optional map of
 * named crops. The work for each crop is handed to the injected ImageCropDtoParser.
 */
package app.image.dto

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image2.ImageCropDto
import app.image2.ImageDto
import com.google.gson.JsonObject

class ImageDtoParser(private val imageCropDtoParser: ImageCropDtoParser) {
    /**
     * Each key of the crops object becomes a map key, and its value must be a JSON object, because
     * Gson's getAsJsonObject throws ClassCastException otherwise.
     */
    private fun parseCrops(jsonObject: JsonObject): Map<String, ImageCropDto> {
        return jsonObject
            .keySet()
            .associateWith { memberKey ->
                imageCropDtoParser.parse(jsonObject.getAsJsonObject(memberKey))
            }
    }

    fun parse(jsonObject: JsonObject): ImageDto {
        val cropsJsonObject = jsonObject.getJsonObjectMember("crops")
        // Crops stay null, not an empty map, whenever getJsonObjectMember returns null.
        val crops = cropsJsonObject?.let(::parseCrops)
        val src = jsonObject.getStringMember("src")
        return ImageDto(crops, src)
    }

    companion object
}
