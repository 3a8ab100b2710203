/*
 * Builds an ArticleImage from an image JSON object, reading credit text and src directly and
 * passing each crop entry to ImageCropDtoParser.
 */
package article.json

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageCropDtoParser
import app.image2.ImageCropDto
import com.google.gson.JsonObject
import headlinedto.MelriVoDto

class ImageParser(private val imageCropDtoParser: ImageCropDtoParser) {

    /**
     * Each JSON key becomes a map key in the object's key order, and every value must itself be an
     * object, or Gson's getAsJsonObject throws.
     */
    fun parseCrops(jsonObject: JsonObject) : Map<String, ImageCropDto> = jsonObject.keySet().associateWith {
        imageCropDtoParser.parse(jsonObject.getAsJsonObject(it))
    }
    fun parseImage(jsonObject: JsonObject) : MelriVoDto.ArticleImage {
        return MelriVoDto.ArticleImage(
            jsonObject.getJsonObjectMember("credit")?.getStringMember("text"),
            jsonObject.getJsonObjectMember("crops")?.let { parseCrops(it) },
            jsonObject.getStringMember("src")
        )
    }

    companion object ImageParserCompanion {}
}
