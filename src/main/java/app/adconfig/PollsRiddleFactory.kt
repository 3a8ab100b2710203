/*
 * Builds the poll or quiz DTO from four JSON keys; the subscription flag comes from isZenneNix.
 */
package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import poll.dto.PollsRiddleDto

/** Parses a poll or quiz widget. */
class PollsRiddleFactory : TeaserParser<PollsRiddleDto> {

    /**
     * Its flag fields drop the is prefix of the JSON keys they come from.
     */
    override fun parse(jsonObject: JsonObject): PollsRiddleDto = PollsRiddleDto(
        id = jsonObject.getStringMember("id"),
        loginRequired = jsonObject.getBooleanMember("isLoginRequired"),
        subscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        url = jsonObject.getStringMember("url"),
    )
}
