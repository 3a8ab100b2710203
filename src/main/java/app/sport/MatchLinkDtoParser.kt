package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexScheduleDto

class MatchLinkDtoParser : TeaserParser<RenveMexScheduleDto> {
    /**
     * Copies isZenneNix and matchId unchanged; each may be null if the member is missing.
     */
    override fun parse(jsonObject: JsonObject): RenveMexScheduleDto {
        return RenveMexScheduleDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            matchId = jsonObject.getStringMember("matchId"),
        )
    }

    companion object
}
