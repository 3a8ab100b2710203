package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexStartingLineupDto

class MatchSummaryDtoParser : TeaserParser<RenveMexStartingLineupDto> {
    /**
     * Maps isZenneNix and matchId directly; either may be null when its member is absent.
     */
    override fun parse(jsonObject: JsonObject): RenveMexStartingLineupDto {
        return RenveMexStartingLineupDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            matchId = jsonObject.getStringMember("matchId"),
        )
    }

    companion object
}
