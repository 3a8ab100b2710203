/*
 * Maps a teaser object to RenveMexLiveCenterDto; pathQueryParam is taken as-is from the
 * differently named encodedPathParam member, and the flag comes from isZenneNix.
 */
package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexLiveCenterDto

class PlusPathDtoParser : TeaserParser<RenveMexLiveCenterDto> {
    override fun parse(jsonObject: JsonObject): RenveMexLiveCenterDto {
        return RenveMexLiveCenterDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            pathQueryParam = jsonObject.getStringMember("encodedPathParam"),
        )
    }

    companion object
}
