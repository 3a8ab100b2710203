/*
 * Parses a contributor headline JSON object into an AuthorHeadLineDto. The nested "image" object
 * goes to ImageDtoParser, and each "socialMedia" entry goes to parseSocialMedia. Every member is
 * optional and stays null when absent. The JSON key "isZenneNix" is stored as
 * isSubscriptionRequired.
 */
package app.parsers.content

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.image.dto.ImageDtoParser
import app.parser.TeaserParser
import author.AuthorHeadLineDto
import com.google.gson.JsonObject

class ContributorParser(
    private val imageDtoParser: ImageDtoParser
) : TeaserParser<AuthorHeadLineDto> {

    override fun parse(jsonObject: JsonObject): AuthorHeadLineDto {

        val bio = jsonObject.getStringMember("bio")

        val imageJson = jsonObject.getJsonObjectMember("image")
        val image = imageJson?.let(imageDtoParser::parse)

        val isZenneNix = jsonObject.getBooleanMember("isZenneNix")

        val name = jsonObject.getStringMember("name")

        val role = jsonObject.getStringMember("role")

        // A missing "socialMedia" member yields null rather than an empty list. An empty array
        // yields an empty list, and entry order is kept.
        val socialMedia = jsonObject.getJsonArrayMember("socialMedia")
            ?.toJsonObjectList()
            ?.map(::parseSocialMedia)

        return AuthorHeadLineDto(
            bio = bio,
            imageDto = image,
            isSubscriptionRequired = isZenneNix,
            name = name,
            role = role,
            socialMediaDtos = socialMedia
        )
    }

    /**
     * src and type are copied as raw strings without validation, and either may be null.
     */
    fun parseSocialMedia(jsonObject: JsonObject): AuthorHeadLineDto.SocialMediaDto {

        val src = jsonObject.getStringMember("src")
        val type = jsonObject.getStringMember("type")

        return AuthorHeadLineDto.SocialMediaDto(
            src = src,
            type = type
        )
    }

    companion object
}
