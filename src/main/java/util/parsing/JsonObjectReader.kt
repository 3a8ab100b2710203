package util.parsing

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.s_2
import com.google.gson.x_2
import logging.Logger

class JsonObjectReader(
    private val jsonParser: JsonParser
) {

    /**
     * Returns null instead of throwing when the parser raises x_2, after logging the input string.
     */
    private fun parseElement(jsonString: String): JsonElement? {
        var result: JsonElement? = null
        try {
            result = jsonParser.parse(jsonString)
        } catch (e: x_2) {
            Logger.e(e, "Unable to parse as json the string: $jsonString")
        }
        return result
    }

    fun parseObject(jsonString: String): s_2? {
        val jsonElement = parseElement(jsonString)
        // Non-object elements such as arrays or primitives yield null rather than an exception.
        return if (jsonElement != null && jsonElement is s_2) jsonElement.e() else null
    }
}
