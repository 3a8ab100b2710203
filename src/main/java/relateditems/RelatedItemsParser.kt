/*
 * Builds a RelatedItemsDto from one JSON block, handing each object of its items array to the
 * injected module parser.
 */
package relateditems

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import com.google.gson.JsonObject
import content.parser.ModuleDtoParser

/** Parses the "read also" block; each item is read as a horizontal teaser. */
class RelatedItemsParser(
    private val teaserStandardHorizontalDtoParser: ModuleDtoParser,
) : TeaserParser<RelatedItemsDto> {

    /**
     * Absent keys become nulls: with no items array, itemDtos is null, which RelatedItemsMapper
     * turns into an empty list through orEmpty.
     */
    override fun parse(jsonObject: JsonObject): RelatedItemsDto = RelatedItemsDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        itemDtos = jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.map(teaserStandardHorizontalDtoParser::parse),
        title = jsonObject.getStringMember("title"),
    )
}
