/*
 * Turns one slide's JSON object into an ImageSingleDto by reading a caption, an optional credit
 * object, an optional image object and a boolean flag. Nested objects go to collaborators: the
 * image goes to imageDtoParser and the credit's link goes to linkDtoParser, while the credit's
 * text is read here. Every field is nullable, and a sub-parser runs only when its member lookup
 * returns an object.
 */
package app.gallery.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.gallery.dto.ImageSingleDto
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import com.google.gson.JsonObject

class SingleImageDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
) : TeaserParser<ImageSingleDto> {

    /**
     * credit stays null when findCredit returns null, but a credit object that is found yet empty
     * still yields a CreditDto, which may have both fields null.
     */
    override fun parse(jsonObject: JsonObject): ImageSingleDto =
        ImageSingleDto(
            caption = parseCaption(jsonObject),
            credit = findCredit(jsonObject)
                ?.let { creditJsonObject -> parseCredit(creditJsonObject) },
            image = parseImage(jsonObject),
            isZenneNix = parseIsZenneNix(jsonObject),
        )

    fun findCredit(jsonObject: JsonObject): JsonObject? =
        jsonObject.getJsonObjectMember(
            member = CREDIT,
        )

    fun parseCaption(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(
            member = CAPTION,
        )

    fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getJsonObjectMember(
            member = IMAGE,
        )?.let { imageJson ->
            imageDtoParser.parse(
                jsonObject = imageJson,
            )
        }

    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(
            member = IS_PLUS_CONTENT,
        )

    /**
     * parseCredit calls this on the credit sub-object, so "link" and "text" are looked up inside
     * credit, not at the top level.
     */
    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getJsonObjectMember(
            member = LINK,
        )?.let(linkDtoParser::parse)

    fun parseText(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(
            member = TEXT,
        )

    private fun parseCredit(creditJsonObject: JsonObject): ImageSingleDto.CreditDto =
        ImageSingleDto.CreditDto(
            link = parseLink(creditJsonObject),
            text = parseText(creditJsonObject),
        )

    companion object {
        private const val CAPTION = "caption"
        private const val CREDIT = "credit"
        private const val IMAGE = "image"
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val LINK = "link"
        private const val TEXT = "text"
    }
}
