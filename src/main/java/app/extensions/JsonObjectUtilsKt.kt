package app.extensions

import okhttp3.HttpUrl
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

/**
 * A missing member, a JSON null or a value of another type all give null.
 */
fun JsonObject.getBooleanMember(member: String): Boolean? {
    return (getElementMember(member) as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean
}

fun JsonObject.getIntegerMember(member: String): Int? {
    // asInt narrows the number, so a fractional or out-of-range value is truncated rather than
    // rejected.
    return (getElementMember(member) as? JsonPrimitive)?.takeIf { it.isNumber }?.asInt
}

fun JsonObject.getJsonArrayMember(member: String): JsonArray? {
    return getElementMember(member) as? JsonArray
}

fun JsonObject.getJsonObjectMember(member: String): JsonObject? {
    return getElementMember(member) as? JsonObject
}

/**
 * has() is checked first so an absent key returns null without logging; a present non-object value
 * is logged and gives null.
 */
fun JSONObject.getOrgJsonObjectMember(member: String): JSONObject? {
    return if (has(member)) {
        try {
            getJSONObject(member)
        } catch (e: JSONException) {
            Timber.e(e)
            null
        }
    } else {
        null
    }
}


fun JsonObject.getLongMember(member: String): Long? {
    return (getElementMember(member) as? JsonPrimitive)?.takeIf { it.isNumber }?.asLong
}

fun JsonObject.getStringMember(member: String): String? {
    return (getElementMember(member) as? JsonPrimitive)?.takeIf { it.isString }?.asString
}

/**
 * getString can coerce non-string values to text, unlike getStringMember, which rejects them.
 */
fun JSONObject.getOrgStringMember(member: String): String? {
    return if (has(member)) {
        try {
            getString(member)
        } catch (e: JSONException) {
            Timber.e(e)
            null
        }
    } else {
        null
    }
}

// Returns the string member only when it parses as an HTTP URL.
fun JsonObject.getNonBlankStringMember(member: String): String? {
    // Blank is not checked directly; the string must also pass HttpUrl.k.f, so blank values drop out
    // only if that returns null.
    return getStringMember(member)?.takeIf { HttpUrl.Companion.parse(it) != null }
}

fun JsonObject.getElementMember(member: String): JsonElement? {
    return if (has(member)) get(member) else null
}
