/*
 * Reads a Gson element as text only when it is a string primitive, else null.
 */
package app.extensions

import com.google.gson.JsonElement

fun JsonElement.getStringValue(): String? {
    return if (isStringPrimitive) asJsonPrimitive.asString else null
}

val JsonElement.isStringPrimitive
    get() = isJsonPrimitive && asJsonPrimitive.isString
