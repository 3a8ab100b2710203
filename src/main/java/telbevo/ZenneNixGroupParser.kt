/*
 * Builds a ZenneNixGroup from JSON. The flag is read directly. Each object in the content array
 * becomes a widget through parseWidget, which gets its kind from widgetKindParser and its parser
 * from widgetDtoParserFactory.
 */
package telbevo

import app.adconfig.WidgetComponentProvider
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.parser.WidgetDto
import com.google.gson.JsonObject
import zennenix.ZenneNixGroup
import widget.kind.WidgetKindParser

class ZenneNixGroupParser(private val widgetDtoParserFactory: WidgetComponentProvider,
                             private val widgetKindParser: WidgetKindParser) : TeaserParser<ZenneNixGroup> {

    companion object {
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val CONTENT = "content"
    }

    override fun parse(jsonObject: JsonObject): ZenneNixGroup {
        return jsonObject.run {
            ZenneNixGroup(
                    isZenneNix = getBooleanMember(IS_PLUS_CONTENT),
                    contentList = getJsonArrayMember(CONTENT)?.run {
                        // mapNotNull drops entries for which parseWidget returns null, such as an
                        // unknown kind or no component for it.
                        toJsonObjectList()?.mapNotNull { parseWidget(it) }
                    }
            )
        }
    }

    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        return widgetKindParser.parse(jsonObject)?.run {
            widgetDtoParserFactory.componentFor(this)?.run {
                parse(jsonObject)
            }
        }
    }
}
