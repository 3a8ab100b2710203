/*
 * Builds a ZenneNixSection from JSON with the same steps as the group and list parsers: read the
 * flag, then map each content object to a widget through the kind and component lookups in
 * parseWidget.
 */
package telbevo

import app.adconfig.WidgetComponentProvider
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.parser.WidgetDto
import com.google.gson.JsonObject
import zennenix.ZenneNixSection
import widget.kind.WidgetKindParser

class ZenneNixSectionParser(private val widgetDtoParserFactory: WidgetComponentProvider,
                               private val widgetKindParser: WidgetKindParser) : TeaserParser<ZenneNixSection> {

    companion object {
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val CONTENT = "content"
    }

    override fun parse(jsonObject: JsonObject): ZenneNixSection {
        return jsonObject.run {
            ZenneNixSection(
                    isZenneNix = getBooleanMember(IS_PLUS_CONTENT),
                    contentList = getJsonArrayMember(CONTENT)?.run {
                        // An object yields no widget when its kind is unknown or no component is
                        // provided for it; mapNotNull then skips it.
                        toJsonObjectList()?.mapNotNull { parseWidget(it) }
                    }
            )
        }
    }

    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        return widgetKindParser.parse(jsonObject)?.run {
            // Inside this run the component is the nearest receiver, so parse is looked up on it
            // before this parser's own parse.
            widgetDtoParserFactory.componentFor(this)?.run {
                parse(jsonObject)
            }
        }
    }
}
