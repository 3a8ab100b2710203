/*
 * Turns a section JSON object into a VideoCarouselDto. parse calls one public helper per field,
 * each reading one member and returning a nullable value, and passes the results on unchecked.
 */
package sections

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.teaser.TeaserStandardVerticalVideoDto
import com.google.gson.JsonObject
import content.parser.CompactTeaserDtoParser
import video.carousel.VideoCarouselDto
import sectionheader.SectionHeaderLogoDto
import sectionheader.SectionHeaderLogoDtoParser

/**
 * Parser for section.
 */
class SectionDtoParser(
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
    private val teaserStandardVerticalVideoDtoParser: CompactTeaserDtoParser
) : TeaserParser<VideoCarouselDto> {
    /**
     * The helpers are independent and each reads the same object, so the order of these calls does
     * not matter.
     */
    override fun parse(jsonObject: JsonObject): VideoCarouselDto =
        VideoCarouselDto(
            accentColor = parseAccentColor(jsonObject),
            isSubscriptionRequired = parseIsZenneNix(jsonObject),
            itemDtos = parseItems(jsonObject),
            sectionHeaderLogoDto = parseLogo(jsonObject),
            title = parseTitle(jsonObject),
        )
    fun parseAccentColor(jsonObject: JsonObject): String? = jsonObject.getStringMember("accentColor")
    /**
     * The isZenneNix member feeds the DTO's isSubscriptionRequired field.
     */
    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("isZenneNix")
    /**
     * Null when getJsonArrayMember yields null. Otherwise each element is parsed by the compact
     * teaser parser, keeping array order.
     */
    fun parseItems(jsonObject: JsonObject): List<TeaserStandardVerticalVideoDto>? =
        jsonObject.getJsonArrayMember("items")
            ?.toJsonObjectList()
            ?.map(teaserStandardVerticalVideoDtoParser::parse)
    /**
     * The logo parser runs only when getJsonObjectMember returns a non-null object; otherwise the
     * result is null.
     */
    fun parseLogo(jsonObject: JsonObject): SectionHeaderLogoDto? =
        jsonObject.getJsonObjectMember("logo")?.let(sectionHeaderLogoDtoParser::parse)
    fun parseTitle(jsonObject: JsonObject): String? = jsonObject.getStringMember("title")

    /**
     * Empty companion object that gives SectionDtoParser.Companion as a target for extensions.
     */
    companion object

}
