/*
 * Acts as the TeaserParser for SocialInstagramDto, mapping the JSON flag isZenneNix onto
 * isSubscriptionRequired; parse keeps no state, so one instance can handle any number of objects.
 */
package plus.content

import app.extensions.getBooleanMember
import app.extensions.getNonBlankStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import social.SocialInstagramDto

/**
 * Reads only the isZenneNix and url members into a SocialInstagramDto.
 */
class ZenneNixJsonParserB: TeaserParser<SocialInstagramDto> {
    companion object;

    override fun parse(jsonObject: JsonObject): SocialInstagramDto = SocialInstagramDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        url = jsonObject.getNonBlankStringMember("url"),
    )
}
