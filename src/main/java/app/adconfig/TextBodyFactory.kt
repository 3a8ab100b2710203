/*
 * Builds the paragraph DTO from two JSON keys; the subscription flag comes from isZenneNix.
 */
package app.adconfig

import app.dto.TextBodyDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject

/** Parses a paragraph of article text. */
class TextBodyFactory : TeaserParser<TextBodyDto> {

    /**
     * The html text stays a raw string; it is not parsed here.
     */
    override fun parse(jsonObject: JsonObject): TextBodyDto = TextBodyDto(
        htmlText = jsonObject.getStringMember("htmlText"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
    )
}
