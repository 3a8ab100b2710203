/*
 * Builds a TimestampDto from one JSON object by handing each date object to the injected
 * FormatValueParser and reading the subscription flag directly.
 */
package timestamp

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.media.dto.FormatValueParser
import app.parser.TeaserParser
import com.google.gson.JsonObject

/** Parses the publication and modification dates of an article; a missing date stays null. */
class TimestampParser(
    private val dateDtoParser: FormatValueParser,
) : TeaserParser<TimestampDto> {

    /**
     * The subscription flag comes from the "isZenneNix" member; the date parser runs only when the
     * date member yields a non-null object.
     */
    override fun parse(jsonObject: JsonObject): TimestampDto = TimestampDto(
        firstPublishedDate = jsonObject.getJsonObjectMember("firstPublishedDate")?.let(dateDtoParser::parse),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        lastModifiedDate = jsonObject.getJsonObjectMember("lastModifiedDate")?.let(dateDtoParser::parse),
    )
}
