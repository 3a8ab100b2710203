package app.util2

import com.google.gson.GsonBuilder

/**
 * Text helpers for the ad adapters and the ad debug sheet, callable without the extension
 * imports.
 */
object CommonUtils {

    private val prettyGson by lazy { GsonBuilder().setPrettyPrinting().serializeNulls().create() }

    /** Indented JSON of a map, list or model, as shown in the debug sheet. */
    fun toPrettyJson(value: Any?): String = prettyGson.toJson(value)

    fun numberedList(items: List<*>): String = items.numberedList

    fun splitByComma(value: String): List<String> = value.splitByComma()

    fun joinWithoutWhitespace(values: List<String>): String = values.joinWithoutWhitespace()
}
