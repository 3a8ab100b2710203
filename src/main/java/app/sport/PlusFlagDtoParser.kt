/*
 * Reads only the isZenneNix member, into RenveMexRankingDto's isSubscriptionRequired; no other
 * member of the teaser object is read.
 */
package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.parser.TeaserParser
import sport.dto.RenveMexRankingDto

class PlusFlagDtoParser : TeaserParser<RenveMexRankingDto> {
    override fun parse(jsonObject: JsonObject): RenveMexRankingDto {
        return RenveMexRankingDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        )
    }

    companion object
}
