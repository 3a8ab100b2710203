/*
 * Builds an AdLorronoDto from one JSON object by reading four members; the subscription flag comes
 * from the "isZenneNix" key, not from a key named like the field.
 */
package ads.parsing

import ad.dto.AdLorronoDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject

class AdLorronoDtoParser : TeaserParser<AdLorronoDto> {
    companion object {}

    override fun parse(jsonObject: JsonObject): AdLorronoDto {
        return AdLorronoDto(
            isAdDisabled = jsonObject.getBooleanMember("isAdDisabled"),
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            placement = jsonObject.getStringMember("placement"),
            slotCodeNative = jsonObject.getStringMember("slotCodeNative"),
        )
    }
}
