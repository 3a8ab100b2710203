/*
 * Converts WidgetResponse objects to and from JSON with items, template and style keys, using
 * per-field adapters obtained from Moshi. All three constructor parameters have defaults, so
 * fromJson records each field it sees in a bitmask. It calls the constructor directly when all
 * three appeared. Otherwise it calls Kotlin's default-argument constructor, looked up by
 * reflection and cached, so missing fields take their declared defaults.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "template", "style")

    private val listOfWidgetItemAdapter: JsonAdapter<List<WidgetItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WidgetItem::class.java), emptySet(),
        "items")

    /**
     * Reused for style as well as template.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "template")

    @Volatile
    private var constructorRef: Constructor<WidgetResponse>? = null

    override fun fromJson(reader: JsonReader): WidgetResponse {
        var items: List<WidgetItem>? = null
        var template: String? = null
        var style: String? = null
        reader.beginObject()
        // Bit 0x1 is items, 0x2 template, 0x4 style; a bit stays set while its field is absent so
        // the default-argument constructor fills it in.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = listOfWidgetItemAdapter.fromJson(reader)
                    // items may be absent but may not be an explicit JSON null; absent items
                    // becomes the empty-list default.
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    template = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    style = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared, so every field appeared. Example: an
        // object with only template leaves mask 0xfffffffd, so the reflective path runs and items
        // becomes an empty list and style null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are assigned in the constructor
            @Suppress("UNCHECKED_CAST")
            return WidgetResponse(
                items = items ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.altetra.cxensesdk.model.WidgetItem>"),
                template = template,
                style = style
            )
        }

        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            WidgetResponse::class.java.getDeclaredConstructor(
                List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // items can be null here only when it was absent, and then its set bit makes the
        // constructor use emptyList().
        return localConstructor.newInstance(
            items,
            template,
            style,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfWidgetItemAdapter.toJson(writer, value.items)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value.template)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(WidgetResponse)") }
}
