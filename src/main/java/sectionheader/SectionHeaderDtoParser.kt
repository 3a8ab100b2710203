/*
 * Reads a section header from its JSON object into a SectionHeaderDto. It takes the accent colour,
 * title and the subscription flag stored under "isZenneNix", and hands the nested "link" and
 * "logo" objects to the injected link and logo parsers.
 */
package sectionheader

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.media.dto.LinkParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import dto.SectionHeaderDto

/** Parses the header of a page section. */
class SectionHeaderDtoParser(
    private val linkDtoParser: LinkParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
) : TeaserParser<SectionHeaderDto> {

    /**
     * When getJsonObjectMember gives null for "link" or "logo", that parser is not called and the
     * field stays null.
     */
    override fun parse(jsonObject: JsonObject): SectionHeaderDto = SectionHeaderDto(
        accentColor = jsonObject.getStringMember("accentColor"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        linkDto = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse),
        sectionHeaderLogoDto = jsonObject.getJsonObjectMember("logo")?.let(sectionHeaderLogoDtoParser::parse),
        title = jsonObject.getStringMember("title"),
    )
}
