package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import quote.QuoteDto

/** Parses a quote widget: the quoted text and who said it. */
internal class QuoteFactory : TeaserParser<QuoteDto> {

    override fun parse(jsonObject: JsonObject): QuoteDto = QuoteDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        source = jsonObject.getStringMember("source"),
        text = jsonObject.getStringMember("text"),
    )
}
