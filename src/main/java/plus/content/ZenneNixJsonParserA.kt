/*
 * Acts as the TeaserParser for SocialFacebookDto, mapping the JSON flag isZenneNix onto
 * isSubscriptionRequired; parse keeps no state, so one instance can handle any number of objects.
 */
package plus.content

import app.extensions.getBooleanMember
import app.extensions.getNonBlankStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import social.SocialFacebookDto

/**
 * Reads only the isZenneNix and url members into a SocialFacebookDto.
 */
class ZenneNixJsonParserA: TeaserParser<SocialFacebookDto> {
    companion object;

    override fun parse(jsonObject: JsonObject): SocialFacebookDto = SocialFacebookDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        url = jsonObject.getNonBlankStringMember("url"),
    )
}
