/*
 * Builds a CommercialDto from a JSON object: parse calls getLabel and getLogo, then combines their
 * results, either of which may be null.
 */
package app.media.dto

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import app.media.dto.CommercialDto

class BrandLabelParser {
    fun parse(jsonObject: JsonObject): CommercialDto {
        val label: String? = getLabel(jsonObject = jsonObject)

        val logo: CommercialDto.Logo? = getLogo(jsonObject = jsonObject)

        return CommercialDto(
            label = label,
            logo = logo
        )
    }

    fun getLabel(jsonObject: JsonObject) = jsonObject.getStringMember(member = "label")

    /**
     * Yields null if either the logo member or its src string comes back null, so a Logo is built
     * only with a non-null src.
     */
    fun getLogo(jsonObject: JsonObject): CommercialDto.Logo? {
        val logoJsonObject: JsonObject = jsonObject
            .getJsonObjectMember(member = "logo") ?: return null

        val src: String = logoJsonObject
            .getStringMember(member = "src") ?: return null

        return CommercialDto.Logo(
            src = src
        )
    }

    companion object
}
