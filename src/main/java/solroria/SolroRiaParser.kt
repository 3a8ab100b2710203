package solroria

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import bite.dto.ArticleParser
import com.google.gson.JsonObject
import sectionheader.SectionHeaderLogoDtoParser

/**
 * Parses a bites (short vertical videos) block: its header and the bites listed under "items",
 * each read by the bite parser. A missing items array leaves the list null.
 */
class SolroRiaParser(
    private val biteDtoParser: ArticleParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
) : TeaserParser<SolroRiaDto> {

    override fun parse(jsonObject: JsonObject): SolroRiaDto = SolroRiaDto(
        accentColor = jsonObject.getStringMember("accentColor"),
        biteDtos = jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.map(biteDtoParser::parse),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        sectionHeaderLogoDto = jsonObject.getJsonObjectMember("logo")?.let(sectionHeaderLogoDtoParser::parse),
        title = jsonObject.getStringMember("title"),
    )
}
