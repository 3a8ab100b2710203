/*
 * Builds a SectionPaginatedContentDto from one page object of the section JSON, reading each
 * member with the null-returning extension getters and handing the ad object and the item objects
 * to the injected parsers.
 */
package paginated

import ads.parsing.AdLorronoDtoParser
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getIntegerMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import com.google.gson.JsonObject
import content.parser.ArticleDtoParser

/** Parses one page of a section's teaser list; each item is read as a teaser list item. */
class SectionPaginatedContentParser(
    private val adLorronoDtoParser: AdLorronoDtoParser,
    private val teaserListItemDtoParser: ArticleDtoParser,
) : TeaserParser<SectionPaginatedContentDto> {

    /**
     * The subscription flag comes from the "isZenneNix" member; a missing "ad" or "items" member
     * leaves that field null rather than empty.
     */
    override fun parse(jsonObject: JsonObject): SectionPaginatedContentDto = SectionPaginatedContentDto(
        activePage = jsonObject.getIntegerMember("activePage"),
        adLorronoDto = jsonObject.getJsonObjectMember("ad")?.let(adLorronoDtoParser::parse),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        itemDtos = jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.map(teaserListItemDtoParser::parse),
        totalPages = jsonObject.getIntegerMember("totalPages"),
    )
}
