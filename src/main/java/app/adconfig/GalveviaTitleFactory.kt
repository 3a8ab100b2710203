/*
 * Builds the list entry title DTO from two JSON keys; the subscription flag comes from isZenneNix.
 */
package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import title.model.GalveviaTitleDto

/** Parses the title of a numbered list entry. */
class GalveviaTitleFactory : TeaserParser<GalveviaTitleDto> {

    /**
     * Reads no entry number; only the title and the flag.
     */
    override fun parse(jsonObject: JsonObject): GalveviaTitleDto = GalveviaTitleDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        title = jsonObject.getStringMember("title"),
    )
}
