/*
 * Turns a JSON string into a Gson JsonObject, yielding null when the text is malformed or parses
 * to something other than an object.
 */
package util.parsing

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import logging.Logger

class JsonObjectReader(
    private val jsonParser: JsonParser
) {

    /**
     * Returns null instead of throwing when the parser raises JsonSyntaxException, after logging the input string.
     */
    private fun parseElement(jsonString: String): JsonElement? {
        var result: JsonElement? = null
        try {
            result = jsonParser.parse(jsonString)
        } catch (e: JsonSyntaxException) {
            Logger.e(e, "Unable to parse as json the string: $jsonString")
        }
        return result
    }

    fun parseObject(jsonString: String): JsonObject? {
        val jsonElement = parseElement(jsonString)
        // Arrays, primitives and JSON null parse without error but are not objects, so they also
        // give null; for example "[1]" returns null without logging.
        return if (jsonElement != null && jsonElement is JsonObject) jsonElement.asJsonObject else null
    }
}
