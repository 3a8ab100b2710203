/*
 * Builds a ZenneNixList from JSON. The flag is read as a boolean. Each content object is turned
 * into a widget whose concrete type is chosen by its kind, so the list can mix widget types.
 */
package telbevo

import app.adconfig.WidgetComponentProvider
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.parser.WidgetDto
import com.google.gson.JsonObject
import zennenix.ZenneNixList
import widget.kind.WidgetKindParser

class ZenneNixWidgetParser(private val widgetDtoParserFactory: WidgetComponentProvider,
                              private val widgetKindParser: WidgetKindParser) : TeaserParser<ZenneNixList> {

    companion object {
        private const val IS_PLUS_CONTENT = "isZenneNix"
        private const val CONTENT = "content"
    }

    override fun parse(jsonObject: JsonObject): ZenneNixList {
        return jsonObject.run {
            ZenneNixList(
                    isZenneNix = getBooleanMember(IS_PLUS_CONTENT),
                    contentList = getJsonArrayMember(CONTENT)?.run {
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
