/*
 * Maps a Gson JsonObject to a CardDto by reading each field by its key through extension helpers.
 * Nested objects go to other parsers: the image goes to parseImage, whose crops go to the
 * ImageCropDtoParser, and the link goes to the injected LinkParser. When the image, link, crops or
 * credit object is absent, the ?.let and ?. chains yield null for that field and no parser is
 * called.
 */
package content.parser2

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageCropDtoParser
import app.image2.ImageCropDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import content.model.CardDto

class CardParser(
    private val imageCropDtoParser: ImageCropDtoParser,
    private val linkDtoParser: LinkParser
) : TeaserParser<CardDto> {

    override fun parse(jsonObject: JsonObject): CardDto {
        return CardDto(
            body = jsonObject.getStringMember("body"),
            buttonLabel = jsonObject.getStringMember("buttonLabel"),
            image = jsonObject.getJsonObjectMember("image")?.let { parseImage(it) },
            isZenneNix = jsonObject.getBooleanMember("isZenneNix"),
            link = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse),
            showButton = jsonObject.getBooleanMember("showButton"),
            showExpanded = jsonObject.getBooleanMember("showExpanded"),
            title = jsonObject.getStringMember("title"),
            type = jsonObject.getStringMember("type")
        )
    }

    fun parseImage(jsonObject: JsonObject): CardDto.ImageDto {
        return CardDto.ImageDto(
            caption = jsonObject.getStringMember("caption"),
            credit = jsonObject.getJsonObjectMember("credit")?.getStringMember("text"),
            crops = jsonObject.getJsonObjectMember("crops")?.parseCrops(),
            src = jsonObject.getStringMember("src")
        )
    }

    private fun JsonObject.parseCrops(): Map<String, ImageCropDto> {
        return keySet().associateWith {
            // Each crop value is cast to a JsonObject, so every entry must be an object; for
            // example {"square": {...}} gives a one-entry map keyed square.
            imageCropDtoParser.parse(get(it) as JsonObject)
        }
    }

    companion object
}
