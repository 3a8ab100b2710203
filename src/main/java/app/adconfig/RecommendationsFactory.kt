/*
 * Builds the recommendations DTO from two JSON keys; the subscription flag comes from isZenneNix.
 */
package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import recommendations.RecommendationsDto

/** Parses the recommendations placeholder of an article. */
class RecommendationsFactory : TeaserParser<RecommendationsDto> {

    /**
     * Only the title and the flag are read from the object.
     */
    override fun parse(jsonObject: JsonObject): RecommendationsDto = RecommendationsDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        title = jsonObject.getStringMember("title"),
    )
}
