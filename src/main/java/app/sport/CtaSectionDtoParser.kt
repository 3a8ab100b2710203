/*
 * Turns a JSON teaser object into a PelriNiaDto, reading each member through a small per-field
 * method. parse gathers the top-level fields, parseCta builds the nested call-to-action from the
 * "cta" object, and parseItems maps each "items" entry through parseItem. Nested "link" objects
 * are handed to the injected LinkParser.
 */
package app.sport

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import sport.dto.PelriNiaDto
import sport.dto.PelriNiaDto.CtaDto
import sport.dto.PelriNiaDto.ItemDto

class CtaSectionDtoParser constructor(
    private val linkDtoParser: LinkParser,
) : TeaserParser<PelriNiaDto> {

    override fun parse(jsonObject: JsonObject) : PelriNiaDto {
        // Each field is read on its own from the same object, so one absent member only nulls that
        // field; isSubscriptionRequired comes from the isZenneNix member.
        return PelriNiaDto(
            accentColorHex = parseAccentColor(jsonObject),
            ctaDto = parseCta(jsonObject),
            isSubscriptionRequired = parseIsZenneNix(jsonObject),
            items = parseItems(jsonObject),
            title = parseTitle(jsonObject),
        )
    }

    fun parseAccentColor(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("accentColor")
    }

    fun parseCta(jsonObject: JsonObject): CtaDto? {
        // Without a "cta" object the whole CtaDto is null. Otherwise the helpers below read from
        // this nested object, not the outer one.
        val ctaDtoJsonObject: JsonObject = jsonObject.getJsonObjectMember("cta") ?: return null

        return CtaDto(
            backgroundColorHex = parseBackgroundColor(ctaDtoJsonObject),
            linkDto = parseLink(ctaDtoJsonObject),
            text = parseText(ctaDtoJsonObject),
        )
    }

    fun parseBackgroundColor(jsonObject: JsonObject):  String? {
        return jsonObject.getStringMember("backgroundColor")
    }

    fun parseLink(jsonObject: JsonObject): LinkDto? {
        // A present "link" object goes to linkDtoParser; an absent one yields null without calling
        // it.
        return jsonObject.getJsonObjectMember("link")
            ?.let(linkDtoParser::parse)
    }

    fun parseText(jsonObject: JsonObject):  String? {
        return jsonObject.getStringMember("text")
    }

    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBooleanMember("isZenneNix")
    }

    fun parseItems(jsonObject: JsonObject): List<ItemDto>? {
        // An absent "items" array gives null, while an empty array gives an empty list. Otherwise
        // each converted object maps one to one through parseItem.
        return jsonObject.getJsonArrayMember("items")
            ?.let(JsonArray::toJsonObjectList)
            ?.map(::parseItem)
    }

    private fun parseItem(jsonObject: JsonObject): ItemDto {
        return ItemDto(
            linkDto = parseMainLink(jsonObject),
            matchId = parseMatchId(jsonObject),
            sportType = parseTypeOfSport(jsonObject),
        )
    }

    fun parseMainLink(jsonObject: JsonObject):  LinkDto? {
        // Same delegation as parseLink, applied to a single item's object.
        return jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse)
    }

    fun parseMatchId(jsonObject: JsonObject):  String? {
        return jsonObject.getStringMember("matchId")
    }

    fun parseTypeOfSport(jsonObject: JsonObject):  String? {
        return jsonObject.getStringMember("typeOfSport")
    }

    fun parseTitle(jsonObject: JsonObject):  String? {
        return jsonObject.getStringMember("title")
    }

    companion object
}
