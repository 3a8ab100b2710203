/*
 * Maps a teaser JSON object to a HeadLineDto with three fields.
 */
package article.json

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import headlinedto.HeadLineDto

class PlusTeaserParser() : TeaserParser<HeadLineDto> {
    /**
     * The subscription flag is read from the "isZenneNix" member.
     */
    override fun parse(jsonObject: JsonObject): HeadLineDto {
        return HeadLineDto(
            catchword = jsonObject.getStringMember("catchword"),
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            title = jsonObject.getStringMember("title")
        )
    }

    companion object PlusTeaserParserCompanion {}
}
