package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexStatisticsDto

class MatchStatusDtoParser : TeaserParser<RenveMexStatisticsDto> {
    /**
     * Maps isZenneNix and matchId directly; either may be null when its member is absent.
     */
    override fun parse(jsonObject: JsonObject): RenveMexStatisticsDto {
        return RenveMexStatisticsDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            matchId = jsonObject.getStringMember("matchId"),
        )
    }

    companion object
}
