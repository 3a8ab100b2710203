package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexWorldCupDto

class MatchTeamDtoParser : TeaserParser<RenveMexWorldCupDto> {
    /**
     * Copies isZenneNix and matchId unchanged; each may be null if the member is missing.
     */
    override fun parse(jsonObject: JsonObject): RenveMexWorldCupDto {
        return RenveMexWorldCupDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            matchId = jsonObject.getStringMember("matchId"),
        )
    }

    companion object
}
