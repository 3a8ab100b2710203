/*
 * Converts ExternalItem to and from a JSON object with two string fields, group and item. Reading
 * matches each key against a fixed options table, keeps the values in locals and builds the object
 * only after the closing brace. Writing emits both fields in a fixed order. Both directions share
 * one string adapter taken from the Moshi instance.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ExternalItem].
 */
class ExternalItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalItem>() {
    /**
     * selectName returns the index into this list: 0 for "group", 1 for "item", and -1 for any
     * other key.
     */
    private val options = JsonReader.Options.of("group", "item")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "group")

    override fun fromJson(reader: JsonReader): ExternalItem {
        reader.beginObject()
        var group: String? = null
        var item: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while a JSON null for either key throws
            // at once.
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("group", "group", reader)
                1 -> item = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("item", "item", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, so both fields are required.
        return ExternalItem(
                group ?: throw Util.missingProperty("group", "group", reader),
                item ?: throw Util.missingProperty("item", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, item: ExternalItem?) {
        // A null item cannot be written here; nullSafe() is the way to allow null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, item.group)
        writer.name("item")
        stringAdapter.toJson(writer, item.item)
        writer.endObject()
    }

    /**
     * The capacity 34 is the length of the appended text: 20 + 1 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(ExternalItem)")
    }
}
