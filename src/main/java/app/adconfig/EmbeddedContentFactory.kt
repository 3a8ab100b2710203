package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import embedded.EmbeddedContentDto

/**
 * Parses an embedded content widget: the page to embed (url) or its raw html, the height cap and
 * whether the embed wants single sign-on. Absent keys give null.
 */
class EmbeddedContentFactory : TeaserParser<EmbeddedContentDto> {

    override fun parse(jsonObject: JsonObject): EmbeddedContentDto = EmbeddedContentDto(
        htmlCode = jsonObject.getStringMember("htmlCode"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        maxHeight = jsonObject.getIntegerMember("maxHeight"),
        url = jsonObject.getStringMember("url"),
        withSSO = jsonObject.getBooleanMember("withSSO"),
    )
}
