/*
 * Converts WidgetRequest objects to and from JSON objects keyed by the six property names, passing
 * each value to an adapter obtained from the given Moshi instance at construction. Reading
 * collects fields into locals and records in a bitmask which optional fields appeared. It then
 * builds the object either through the ordinary constructor or through Kotlin's default-argument
 * constructor, which it finds by reflection and caches. Writing always emits all six names in a
 * fixed order.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetRequest>() {
    /**
     * The order here matches the when branches in fromJson: selectName returns 0 for widgetId
     * through 5 for prnd, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId", "consent", "context",
        "user", "tag", "prnd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "widgetId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "consent")

    private val nullableWidgetContextAdapter: JsonAdapter<WidgetContext> = moshi.adapter(
        WidgetContext::class.java, emptySet(), "context")

    private val nullableContentUserAdapter: JsonAdapter<ContentUser> = moshi.adapter(
        ContentUser::class.java, emptySet(), "user")

    /**
     * Also used for prnd, so both optional string fields share one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tag")

    /**
     * Holds the reflective default-argument constructor after its first lookup so later reads skip
     * getDeclaredConstructor; volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetRequest>? = null

    override fun fromJson(reader: JsonReader): WidgetRequest {
        var widgetId: String? = null
        var consent: List<String>? = null
        var context: WidgetContext? = null
        reader.beginObject()
        // Starts with all bits set; a set bit tells the default-argument constructor to use that
        // parameter's default, so each optional field found clears its bit (context 0x4, user 0x8,
        // tag 0x10, prnd 0x20).
        var mask0 = -1
        var user: ContentUser? = null
        var tag: String? = null
        var prnd: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widgetId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, while an absent field
                    // fails later with missingProperty; a repeated key simply overwrites the
                    // earlier value.
                    if (widgetId == null) {
                        throw Util.unexpectedNull("widgetId", "widgetId", reader)
                    }
                }
                1 -> {
                    consent = listOfStringAdapter.fromJson(reader)
                    if (consent == null) {
                        throw Util.unexpectedNull("consent", "consent",
                            reader)
                    }
                }
                2 -> {
                    context = nullableWidgetContextAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    user = nullableContentUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    prnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 is -1 with bits 0x3c cleared, meaning all four optional fields were present
        // and no defaults are needed. Example: with only context and tag present the mask is
        // 0xffffffeb, so the reflective path runs and user and prnd get their null defaults.
        if (mask0 == 0xffffffc3.toInt()) {
            // All parameters with defaults are assigned in the constructor
            @Suppress("UNCHECKED_CAST")
            return WidgetRequest(
                widgetId = widgetId ?: throw Util.missingProperty("widgetId",
                    "widgetId", reader),
                consent = consent ?: throw Util.missingProperty("consent",
                    "consent", reader),
                context = context,
                user = user,
                tag = tag,
                prnd = prnd
            )
        }

        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            WidgetRequest::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, WidgetContext::class.java, ContentUser::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; required fields are still checked for
        // absence before the call.
        return localConstructor.newInstance(
            widgetId ?: throw Util.missingProperty("widgetId", "widgetId",
                reader),
            consent ?: throw Util.missingProperty("consent", "consent",
                reader),
            context,
            user,
            tag,
            prnd,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetRequest?) {
        // Null values are rejected outright; callers must wrap this adapter with nullSafe() to
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgetId")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("consent")
        listOfStringAdapter.toJson(writer, value.consent)
        writer.name("context")
        nullableWidgetContextAdapter.toJson(writer, value.context)
        writer.name("user")
        nullableContentUserAdapter.toJson(writer, value.user)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("prnd")
        nullableStringAdapter.toJson(writer, value.prnd)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(WidgetRequest)") }
}
