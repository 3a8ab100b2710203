/*
 * Reads a JSON object with six snake_case keys into a TermConversion and writes one back with the
 * same keys in a fixed order. fromJson walks the object once and records in an int bitmask which
 * keys appeared. It then calls either the plain constructor or a default-filling one that is
 * looked up by reflection and cached in constructorRef. Nested term, user_access and create_date
 * values go through adapters that the given Moshi resolves when this adapter is built.
 */
package io.piano.android.api.anon.model

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TermConversionJsonAdapter(moshi: Moshi) : JsonAdapter<TermConversion>() {

    /**
     * Key order fixes the index selectName returns, and each index must match its when branch and
     * the bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "term_conversion_id",
        "term",
        "type",
        "aid",
        "user_access",
        "create_date"
    )
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "termConversionId"
    )
    private val nullableTermAdapter = moshi.adapter<Term>(
        Term::class.java,
        emptySet(),
        "term"
    )
    private val nullableAccessAdapter = moshi.adapter<Access>(
        Access::class.java,
        emptySet(),
        "userAccess"
    )
    private val nullableDateAdapter = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "createDate"
    )

    @Volatile private var constructorRef: Constructor<TermConversion>? = null
    override fun fromJson(reader: JsonReader): TermConversion {
        var localConstructor = constructorRef
        var termConversionId: String? = null
        var term: Term? = null
        var type: String? = null
        var aid: String? = null
        var userAccess: Access? = null
        var createDate: Date? = null

        reader.beginObject()
        // Every bit starts set and branch i clears bit i, so a low bit still set at the end marks
        // key i as absent; a JSON null clears its bit too, so an explicit null beats the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    termConversionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    term = nullableTermAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    aid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    userAccess = nullableAccessAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    createDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits clear, reached only when every key appeared.
        // Example: an object with only term and aid gives -1 & ~0x2 & ~0x8 = 0xfffffff5, so bits
        // 0, 2, 4 and 5 stay set and the else branch runs.
        return if (mask == 0xffffffc0.toInt()) {
            // All constructor arguments are in the mask, call a fully-positional constructor
            TermConversion(
                termConversionId = termConversionId,
                term = term,
                type = type,
                aid = aid,
                userAccess = userAccess,
                createDate = createDate
            )
        } else {
            // Some arguments are absent, use the synthetic constructor to apply defaults
            if (localConstructor == null) {
                // Six field types, then the int mask and the marker class, the shape of Kotlin's
                // default-argument constructor; if these types stop matching TermConversion's
                // parameters, the lookup throws NoSuchMethodException.
                localConstructor = TermConversion::class.java.getDeclaredConstructor(
                    String::class.java,
                    Term::class.java,
                    String::class.java,
                    String::class.java,
                    Access::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            localConstructor.newInstance(
                termConversionId,
                term,
                type,
                aid,
                userAccess,
                createDate,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TermConversion?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("term_conversion_id")
        nullableStringAdapter.toJson(writer, value_.termConversionId)
        writer.name("term")
        nullableTermAdapter.toJson(writer, value_.term)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("aid")
        nullableStringAdapter.toJson(writer, value_.aid)
        writer.name("user_access")
        nullableAccessAdapter.toJson(writer, value_.userAccess)
        writer.name("create_date")
        nullableDateAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString("GeneratedJsonAdapter(TermConversion)".length) {
            append("GeneratedJsonAdapter(TermConversion)")
        }
}
