/*
 * Turns a JSON section into a PritaRoDto. It reads the isZenneNix flag and the title directly, and
 * maps each object in the links array through parseItem. parseItem passes that item's nested link
 * object to the injected LinkParser.
 */
package qualalix

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.pritaro.dto.PritaRoDto
import com.google.gson.JsonObject

class SectionDtoParser(private val linkDtoParser: LinkParser) : TeaserParser<PritaRoDto> {
    override fun parse(jsonObject : JsonObject) : PritaRoDto {
        val isZenneNix : Boolean? = jsonObject.getBooleanMember("isZenneNix")
        // When the links array is absent, links stays null rather than becoming an empty list, so
        // callers can tell the two cases apart.
        val links = jsonObject.getJsonArrayMember("links")?.toJsonObjectList()?.map{
            itm -> parseItem(itm)
        }
        val title : String? = jsonObject.getStringMember("title")
        return PritaRoDto(isZenneNix, links, title)
    }

    fun parseItem(jsonObject: JsonObject) : PritaRoDto.ItemDto {
        // A missing link object leaves link null, and the item is still built with its text.
        val link = jsonObject.getJsonObjectMember("link")?.let{
            o-> linkDtoParser.parse(o)
        }
        val text  = jsonObject.getStringMember("text")
        return PritaRoDto.ItemDto(link, text)
    }

    companion object
}
