/*
 * Builds a SectionModel from a Gson JsonObject by reading each member separately. Plain strings
 * and a boolean are read directly, while the nested link, logo, main item and items array are
 * handed to the injected parsers. parse combines them, and each field of the model takes whatever
 * its helper returns, which may be null.
 */
package app.section2

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.section.model.SectionModel
import app.teaser.TeaserStandardHorizontalDto
import app.teaser.TeaserToiVideoDto
import com.google.gson.JsonObject
import content.parser.ModuleDtoParser
import content.parser.PictureOverPictureDtoParserImpl
import sectionheader.SectionHeaderLogoDto
import sectionheader.SectionHeaderLogoDtoParser

class SectionJsonParser(
    private val linkDtoParser: LinkParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
    private val teaserStandardHorizontalDtoParser: ModuleDtoParser,
    private val teaserToiVideoDtoParser: PictureOverPictureDtoParserImpl
) : TeaserParser<SectionModel> {
    fun parseAccentColor(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("accentColor")
    }

    fun parseCtaText(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("ctaText")
    }

    /**
     * Each field is read from the same jsonObject by its own helper, and none depends on another
     * field's result.
     */
    override fun parse(jsonObject: JsonObject): SectionModel {
        return SectionModel(
            accentColor = this.parseAccentColor(jsonObject),
            ctaText = this.parseCtaText(jsonObject),
            isZenneNix = this.parseZenneNix(jsonObject),
            items = this.parseItems(jsonObject),
            itemsTitle = this.parseItemsTitle(jsonObject),
            link = this.parseLink(jsonObject),
            logo = this.parseLogo(jsonObject),
            mainItem = this.parseMainItem(jsonObject),
            title = this.parseTitle(jsonObject)
        )
    }

    fun parseZenneNix(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBooleanMember("isZenneNix")
    }

    fun parseItems(jsonObject: JsonObject): List<TeaserStandardHorizontalDto>? {
        // A missing items array gives null rather than an empty list. When the array is present,
        // each element produced by toJsonObjectList is parsed in order into one teaser dto.
        return jsonObject.getJsonArrayMember("items")
            ?.toJsonObjectList()
            ?.map(teaserStandardHorizontalDtoParser::parse)
    }

    fun parseItemsTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("itemsTitle")
    }

    fun parseLink(jsonObject: JsonObject): LinkDto? {
        // The nested parser runs only when getJsonObjectMember returns an object for link.
        // Otherwise the result is null without calling it.
        return jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse)
    }

    fun parseMainItem(jsonObject: JsonObject): TeaserToiVideoDto? {
        return jsonObject.getJsonObjectMember("mainItem")?.let(teaserToiVideoDtoParser::parse)
    }

    fun parseLogo(jsonObject: JsonObject): SectionHeaderLogoDto? {
        return jsonObject.getJsonObjectMember("logo")?.let(sectionHeaderLogoDtoParser::parse)
    }

    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("title")
    }

    companion object
}
