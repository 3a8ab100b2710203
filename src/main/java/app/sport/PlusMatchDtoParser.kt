/*
 * Maps a teaser object to RenveMexLineupsDto, copying isZenneNix into isSubscriptionRequired and
 * matchId unchanged; each field is read on its own.
 */
package app.sport

import com.google.gson.JsonObject
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import sport.dto.RenveMexLineupsDto

class PlusMatchDtoParser : TeaserParser<RenveMexLineupsDto> {
    override fun parse(jsonObject: JsonObject): RenveMexLineupsDto {
        return RenveMexLineupsDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            matchId = jsonObject.getStringMember("matchId"),
        )
    }

    companion object
}
