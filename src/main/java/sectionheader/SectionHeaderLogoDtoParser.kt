package sectionheader

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.media.dto.LinkParser
import com.google.gson.JsonObject

/**
 * Parser for [SectionHeaderLogoDto]: the partner logo of a section header, its image URL and the
 * link it leads to. Both members are optional and null when absent.
 */
class SectionHeaderLogoDtoParser(
    private val linkDtoParser: LinkParser
) {

    fun parse(jsonObject: JsonObject): SectionHeaderLogoDto {
        return SectionHeaderLogoDto(
            imageUrl = jsonObject.getStringMember("imageUrl"),
            link = jsonObject.getJsonObjectMember("link")?.let { linkDtoParser.parse(it) }
        )
    }
}
