/*
 * Reads the format and value strings of a JSON object into a DateValue, leaving either field null
 * when its lookup returns null.
 */
package app.media.dto

import app.extensions.getStringMember
import com.google.gson.JsonObject
import app.media.dto.DateValue

class FormatValueParser {
    fun parse(jsonObject: JsonObject): DateValue {
        val format: String? = jsonObject.getStringMember(member = "format")

        val value: String? = jsonObject.getStringMember(member = "value")

        return DateValue(
            format = format,
            value = value
        )
    }

    companion object
}
