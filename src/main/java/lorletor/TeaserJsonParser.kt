/*
 * Builds a CarouselDto from a Gson JsonObject by reading each field through its own parse method.
 * The nested ad, link and logo objects, and each entry of items, go to the injected parsers. Plain
 * values are read straight from members. Each field is nullable and no step checks values against
 * each other.
 */
package lorletor

import ad.dto.AdLorronoDto as AdDto
import ads.parsing.AdLorronoDtoParser as AdDtoParser
import app.carousel5.CarouselDto
import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.teaser.TeaserStandardVerticalDto
import com.google.gson.JsonObject
import content.parser.ExtendedTeaserDtoParser as TeaserStandardVerticalDtoParser
import app.media.dto.LinkDto
import app.media.dto.LinkParser as LinkDtoParser
import sectionheader.SectionHeaderLogoDto
import sectionheader.SectionHeaderLogoDtoParser

class TeaserJsonParser(
    private val adLorronoDtoParser: AdDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
    private val teaserStandardVerticalDtoParser: TeaserStandardVerticalDtoParser,
) : TeaserParser<CarouselDto> {
    /**
     * Each parse method reads its own member independently, so argument order has no effect.
     * isSubscriptionRequired is filled from the isZenneNix member.
     */
    override fun parse(jsonObject: JsonObject): CarouselDto =
        CarouselDto(
            accentColor = parseAccentColor(jsonObject),
            adLorronoDto = parseAd(jsonObject),
            adSlideIndex = parseAdSlideIndex(jsonObject),
            isSubscriptionRequired = parseIsZenneNix(jsonObject),
            itemDtos = parseItems(jsonObject),
            linkDto = parseLink(jsonObject),
            sectionHeaderLogoDto = parseLogo(jsonObject),
            title = parseTitle(jsonObject),
        )

    fun parseAccentColor(jsonObject: JsonObject): String? =
        jsonObject.getStringMember("accentColor")

    /**
     * The ad parser runs only when getJsonObjectMember returns an object for "ad". Otherwise the
     * result is null.
     */
    fun parseAd(jsonObject: JsonObject): AdDto? =
        jsonObject.getJsonObjectMember("ad")?.let { itJsonObject ->
            adLorronoDtoParser.parse(itJsonObject)
        }

    /**
     * Passed through as read, and nothing here bounds it against the item count.
     */
    fun parseAdSlideIndex(jsonObject: JsonObject): Int? =
        jsonObject.getIntegerMember("adSlideIndex")

    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember("isZenneNix")

    /**
     * If the array or its object-list conversion is null, the result is null, not empty. Otherwise
     * each element is parsed in order, so an items array of two objects yields two DTOs.
     */
    fun parseItems(jsonObject: JsonObject): List<TeaserStandardVerticalDto>? =
        jsonObject.getJsonArrayMember("items")?.let { itJsonArray ->
            itJsonArray.toJsonObjectList()?.let { itList ->
                itList.map { itJsonObject ->
                    teaserStandardVerticalDtoParser.parse(itJsonObject)
                }
            }
        }

    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getJsonObjectMember("link")?.let { itJsonObject ->
            linkDtoParser.parse(itJsonObject)
        }

    fun parseLogo(jsonObject: JsonObject): SectionHeaderLogoDto? =
        jsonObject.getJsonObjectMember("logo")?.let { itJsonObject ->
            sectionHeaderLogoDtoParser.parse(itJsonObject)
        }

    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getStringMember("title")

    /**
     * An empty companion lets extension functions be declared on TeaserJsonParser.Companion.
     */
    companion object
}
