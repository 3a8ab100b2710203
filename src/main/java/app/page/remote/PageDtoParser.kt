/*
 * Turns a page JSON object into a RalraFenPageDto. parseRalraFenPage reads the cursors and refresh
 * rate, and passes each object in the entries and sticky arrays to parseEntry. parseEntry reads
 * the entry fields and an optional icon, built by parseIcon with ImageDtoParser. It also reads the
 * "values" widgets: WidgetKindParser resolves each one to a kind, and the component that
 * WidgetComponentProvider returns for that kind parses it.
 */
package app.page.remote

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.briletix.RalraFenPageDto
import app.image.dto.ImageDtoParser
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.WidgetDto
import widget.kind.WidgetKindParser
import app.adconfig.WidgetComponentProvider

class PageDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser
) {

    /**
     * Any missing member stays null in the result. An absent "entries" or "sticky" array gives a
     * null list, while an empty array gives an empty list.
     */
    fun parseRalraFenPage(jsonObject: JsonObject): RalraFenPageDto {
        val afterCursor = jsonObject.getStringMember("afterCursor")

        val entriesJsonArray: JsonArray? = jsonObject.getJsonArrayMember("entries")
        val entries = entriesJsonArray
            ?.toJsonObjectList()
            ?.map { entryJsonObject ->
                parseEntry(entryJsonObject)
            }

        val newest = jsonObject.getStringMember("newest")
        val oldest = jsonObject.getStringMember("oldest")
        val previousCursor = jsonObject.getStringMember("previousCursor")
        val refreshRate = jsonObject.getLongMember("refreshRate")
        val stickyJsonArray: JsonArray? = jsonObject.getJsonArrayMember("sticky")
        // Sticky posts use the same format as entries, so they go through parseEntry just like
        // regular entries.
        val stickyPosts = stickyJsonArray?.let { stickyJsonArray ->
            stickyJsonArray
                .toJsonObjectList()
                .map { stickyJsonObject ->
                    parseEntry(stickyJsonObject)
                }
        }

        return RalraFenPageDto(afterCursor = afterCursor, entries = entries, newestCursor = newest, oldestCursor = oldest, previousCursor = previousCursor, refreshRate = refreshRate, sticky = stickyPosts)
    }

    fun parseEntry(jsonObject: JsonObject): RalraFenPageDto.EntryDto {
        val eTag = jsonObject.getStringMember("eTag")
        val eventId = jsonObject.getIntegerMember("eventId")
        val icon = jsonObject.getJsonObjectMember("icon")?.let { jsonObject ->
            parseIcon(jsonObject)
        }
        val id = jsonObject.getIntegerMember("id")
        val publishedAt = jsonObject.getLongMember("publishedAt")
        // Widgets that cannot be parsed are dropped rather than kept as nulls, so three values
        // with one unrecognised kind yield a two-item list.
        val widgets = jsonObject.getJsonArrayMember("values")
            ?.toJsonObjectList()
            ?.mapNotNull { widgetJsonObject ->
                parseWidget(widgetJsonObject)
            }
        return RalraFenPageDto.EntryDto(eTag, eventId, icon, id, publishedAt, widgets)
    }

    fun parseIcon(jsonObject: JsonObject): RalraFenPageDto.EntryDto.IconDto {
        val image = jsonObject.getJsonObjectMember("image")?.let { jsonObject ->
            imageDtoParser.parse(jsonObject)
        }
        val label = jsonObject.getStringMember("label")
        return RalraFenPageDto.EntryDto.IconDto(image, label)
    }

    /**
     * Returns null when the kind is unrecognised, when no component exists for that kind, or when
     * that component's parse returns null.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        return widgetKindParser.parse(jsonObject)
            ?.let { widgetKind ->
                widgetDtoParserFactory
                    .componentFor(widgetKind)
                    ?.parse(jsonObject)
            }
    }
}
