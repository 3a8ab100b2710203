/*
 * Parses an authors teaser JSON object into an AuthorsDto, delegating nested image objects to
 * ImageDtoParser and link objects to LinkParser. parse reads the top-level fields and maps each
 * object of the "authors" array through parseAuthor, which parses one author the same way. Every
 * member is optional, and an absent member leaves its field null instead of failing. The JSON key
 * "isZenneNix" is stored as isSubscriptionRequired, and "contentOriginImage" is stored as
 * brandImageDto.
 */
package app.parsers.content

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.image.dto.ImageDtoParser
import app.media.dto.LinkParser
import app.parser.TeaserParser
import author.AuthorsDto
import com.google.gson.JsonObject

class ContentParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser
) : TeaserParser<AuthorsDto> {

    override fun parse(jsonObject: JsonObject): AuthorsDto {

        val contentOrigin = jsonObject.getStringMember("contentOrigin")

        val isZenneNix = jsonObject.getBooleanMember("isZenneNix")

        // An absent "authors" member gives null itemDtos, whereas an empty array gives an empty
        // list; author order is preserved.
        val authors = jsonObject.getJsonArrayMember("authors")
            ?.toJsonObjectList()
            ?.map(::parseAuthor)

        val contentOriginImageObject = jsonObject.getJsonObjectMember("contentOriginImage")
        val contentOriginImage = contentOriginImageObject?.let(imageDtoParser::parse)

        val type = jsonObject.getStringMember("type")

        return AuthorsDto(
            brandImageDto = contentOriginImage,
            contentOrigin = contentOrigin,
            isSubscriptionRequired = isZenneNix,
            itemDtos = authors,
            type = type
        )
    }

    /**
     * Used as a function reference by parse. The nested image and link are passed to their parsers
     * only when the member is present, otherwise they stay null.
     */
    fun parseAuthor(jsonObject: JsonObject): AuthorsDto.ItemDto {

        val imageObject = jsonObject.getJsonObjectMember("image")
        val image = imageObject?.let(imageDtoParser::parse)

        val linkObject = jsonObject.getJsonObjectMember("link")
        val link = linkObject?.let(linkDtoParser::parse)

        val name = jsonObject.getStringMember("name")

        val role = jsonObject.getStringMember("role")

        val type = jsonObject.getStringMember("type")

        return AuthorsDto.ItemDto(
            imageDto = image,
            linkDto = link,
            name = name,
            role = role,
            type = type,
        )
    }

    companion object

}
