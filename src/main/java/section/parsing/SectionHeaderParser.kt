/*
 * Builds a TopListDto from a section-header JSON object, with one helper per field and each helper
 * returning a nullable value. The logo is the only nested object, and it is delegated to the
 * injected SectionHeaderLogoDtoParser. The other fields are read directly with the JsonObject
 * extension getters.
 */
package section.parsing

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import toplist.TopListDto
import sectionheader.SectionHeaderLogoDto
import sectionheader.SectionHeaderLogoDtoParser

class SectionHeaderParser(
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser
) : TeaserParser<TopListDto> {

    override fun parse(jsonObject: JsonObject): TopListDto {
        return TopListDto(
            accentColor = getAccentColor(jsonObject),
            isSubscriptionRequired = isZenneNix(jsonObject),
            sectionHeaderLogoDto = getLogo(jsonObject),
            title = getTitle(jsonObject),
            type = getType(jsonObject)
        )
    }

    fun getAccentColor(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("accentColor")
    }

    /**
     * The isZenneNix member is what fills the DTO's isSubscriptionRequired field.
     */
    fun isZenneNix(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBooleanMember("isZenneNix")
    }

    fun getLogo(jsonObject: JsonObject): SectionHeaderLogoDto? {
        val logoObject = jsonObject.getJsonObjectMember("logo")
        // The logo parser runs only when a logo object came back; otherwise the logo is null.
        return logoObject?.let { sectionHeaderLogoDtoParser.parse(it) }
    }

    fun getTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("title")
    }

    fun getType(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("type")
    }

    companion object
}
