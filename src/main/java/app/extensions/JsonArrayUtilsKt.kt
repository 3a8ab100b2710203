/*
 * Pulls typed values out of a Gson JsonArray, skipping or nulling elements of the wrong type
 * instead of throwing.
 */
package app.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import timber.log.Timber

fun JsonArray.toJsonObjectList() = mapNotNull { element ->
    element as? JsonObject
}

fun JsonArray.toStringList() = mapNotNull { element -> element.getStringValue() }

fun JsonArray.getSingleBoolean(): Boolean? {
    // Any array without exactly one element yields null, even if it holds a boolean.
    if (size() != 1) return null

    return (get(0) as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean
}

fun JsonArray.getJsonObjectAt(position: Int) = getJsonElementAt(position) as? JsonObject

/**
 * An out-of-range position is logged and yields null.
 */
fun JsonArray.getJsonElementAt(position: Int) = try {
    get(position)
} catch (e: IndexOutOfBoundsException) {
    Timber.e(e)
    null
}
