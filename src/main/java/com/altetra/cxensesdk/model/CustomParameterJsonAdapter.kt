/*
 * Converts CustomParameter to and from a JSON object whose keys group and item map to the name and
 * value properties. fromJson reads keys in any order, skips unknown ones and throws when either
 * key is null or missing, while toJson always writes both keys.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomParameterJsonAdapter(moshi: Moshi) : JsonAdapter<CustomParameter>() {

    private val options: JsonReader.Options = JsonReader.Options.of("group", "item")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CustomParameter {
        var name: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "group", reader)
                1 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "item", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both keys are required; if either never appeared, Moshi's missing-property exception is
        // thrown here after the object has been consumed.
        return CustomParameter(
            name ?: throw Util.missingProperty("name", "group", reader),
            value_ ?: throw Util.missingProperty("value__", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomParameter?) {
        // Null input throws; writing a nullable value needs the nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("group"); stringAdapter.toJson(writer, value.name)
        writer.name("item"); stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomParameter)"
}
