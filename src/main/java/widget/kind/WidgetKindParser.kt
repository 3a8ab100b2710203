/*
 * Turns a JSON object's "kind" array into a WidgetKind: parse extracts the strings, findKind
 * matches them against each enum's value, and either failure logs and returns null.
 */
package widget.kind

import app.extensions.getJsonArrayMember
import app.extensions.toStringList
import com.google.gson.JsonObject
import logging.Logger
import app.widget5.WidgetKind

class WidgetKindParser {
    companion object
    private fun parseKind(jsonObject: JsonObject): List<String>? {
        return jsonObject.getJsonArrayMember("kind")?.toStringList()
    }
    private fun findKind(kind: List<String>): WidgetKind? {
        // Whole-list equality, so order and length matter: ["a","b"] does not match ["b","a"]; the
        // first enum in declaration order wins.
        return WidgetKind.values().find { it.value == kind }
    }
    fun parse(jsonObject: JsonObject): WidgetKind? {
        val kindValue = parseKind(jsonObject)
        // A missing kind is logged as an error, while an unknown one only warns.
        if (kindValue == null) {
            Logger.error("Unable to parse WidgetKind because kind is missing: $jsonObject")
            return null
        }
        val result = findKind(kindValue)
        if (result == null) {
            Logger.warn("Unable to parse WidgetKind because kind is unknown: $kindValue")
            return null
        }
        return result
    }
}
