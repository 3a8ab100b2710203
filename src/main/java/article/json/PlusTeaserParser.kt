package article.json

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import teaser.PlusTeaser

/**
 * Maps a teaser JSON object to PlusTeaser; fields that are absent are left to the member helpers.
 */
class PlusTeaserParser() : TeaserParser {
    override fun parse(jsonObject: JsonObject): PlusTeaser {
        return PlusTeaser(
            catchword = jsonObject.getStringMember("catchword"),
            isZenneNix = jsonObject.getBooleanMember("isZenneNix"),
            title = jsonObject.getStringMember("title")
        )
    }

    companion object PlusTeaserParserCompanion {}
}
