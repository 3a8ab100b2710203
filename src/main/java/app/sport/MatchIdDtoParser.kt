package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexSolvoLinDto

class MatchIdDtoParser : TeaserParser<RenveMexSolvoLinDto> {
    /**
     * Copies isZenneNix and matchId unchanged; each may be null if the member is missing.
     */
    override fun parse(jsonObject: JsonObject): RenveMexSolvoLinDto {
        return RenveMexSolvoLinDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            matchId = jsonObject.getStringMember("matchId"),
        )
    }

    companion object
}
