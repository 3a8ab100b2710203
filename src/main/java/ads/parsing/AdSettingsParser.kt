/*
 * Reads two ad flags and a native slot code from a JSON object into an AdMelsadexDto, using the
 * same keys as the placement parser but without a placement member.
 */
package ads.parsing

import ad.dto.AdMelsadexDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject

class AdSettingsParser : TeaserParser<AdMelsadexDto> {
    companion object {}

    override fun parse(jsonObject: JsonObject): AdMelsadexDto {
        return AdMelsadexDto(
            isAdDisabled = jsonObject.getBooleanMember("isAdDisabled"),
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            slotCodeNative = jsonObject.getStringMember("slotCodeNative"),
        )
    }
}
