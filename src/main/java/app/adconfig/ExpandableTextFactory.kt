/*
 * Builds the expandable text DTO from three JSON keys; the subscription flag comes from
 * isZenneNix.
 */
package app.adconfig

import app.expandabletext.ExpandableTextDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject

/** Parses an expandable text widget into its title and html body. */
class ExpandableTextFactory : TeaserParser<ExpandableTextDto> {

    /**
     * The html body is kept as a string; nothing here parses or checks it.
     */
    override fun parse(jsonObject: JsonObject): ExpandableTextDto = ExpandableTextDto(
        htmlText = jsonObject.getStringMember("htmlText"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        title = jsonObject.getStringMember("title"),
    )
}
