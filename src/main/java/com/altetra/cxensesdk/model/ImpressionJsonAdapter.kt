/*
 * Converts Impression to and from a JSON object holding a clickUrl string and a visibilitySeconds
 * integer. fromJson walks the object's keys and stores each recognised value in a nullable local.
 * It constructs Impression only after every key has been consumed. toJson writes both fields in a
 * fixed order. Two adapters from the Moshi instance, one for strings and one for primitive ints,
 * serve both directions.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Impression]. */
class ImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<Impression>() {
    private val options = JsonReader.Options.of("clickUrl", "visibilitySeconds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clickUrl")
    /**
     * The adapter is requested for the primitive int type, so a JSON number is read as Int.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "seconds")

    override fun fromJson(reader: JsonReader): Impression {
        reader.beginObject()
        var clickUrl: String? = null
        var visibilitySeconds: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clickUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clickUrl", "clickUrl", reader)
                // A JSON null throws at once. The error names the property "seconds" and the JSON
                // key visibilitySeconds.
                1 -> visibilitySeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seconds", "visibilitySeconds", reader)
                -1 -> {
                    // Unrecognised keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must appear; a missing one throws missingProperty with the reader's path.
        return Impression(
                clickUrl ?: throw Util.missingProperty("clickUrl", "clickUrl", reader),
                visibilitySeconds ?: throw Util.missingProperty("seconds", "visibilitySeconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, item: Impression?) {
        // A null Impression is rejected; nullSafe() is the way to allow null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clickUrl")
        stringAdapter.toJson(writer, item.clickUrl)
        writer.name("visibilitySeconds")
        intAdapter.toJson(writer, item.visibilitySeconds)
        writer.endObject()
    }

    /**
     * The capacity 32 is the length of the appended text: 20 + 1 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(Impression)")
    }
}
