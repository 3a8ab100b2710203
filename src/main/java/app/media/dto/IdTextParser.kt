/*
 * Reads the id and text strings of a JSON object into an IabCategoryDto, leaving each null when
 * its lookup returns null.
 */
package app.media.dto

import app.extensions.getStringMember
import com.google.gson.JsonObject
import app.media.dto.IabCategoryDto

class IdTextParser {
    fun parse(jsonObject: JsonObject): IabCategoryDto {
        val id: String? = jsonObject.getStringMember(member = "id")

        val text: String? = jsonObject.getStringMember(member = "text")

        return IabCategoryDto(
            id = id,
            text = text
        )
    }

    companion object
}
