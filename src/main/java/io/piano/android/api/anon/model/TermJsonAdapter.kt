/*
 * Converts between JSON objects with seven snake_case keys and Term values. fromJson reads each
 * known key through a per-type adapter and skips unknown keys. It tracks seen keys in a bitmask,
 * which decides between the plain constructor and a cached reflective one that fills defaults for
 * missing keys. toJson writes all seven keys in the same order as the options list.
 */
package io.piano.android.api.anon.model

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TermJsonAdapter(moshi: Moshi) : JsonAdapter<Term>() {

    /**
     * Position in this list is the index selectName returns, so inserting a key means renumbering
     * the when branches and their bit masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "term_id",
        "aid",
        "resource",
        "type",
        "name",
        "description",
        "create_date"
    )
    /**
     * One adapter serves all five string fields; the last argument is only the field name Moshi
     * reports if the lookup fails.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "termId"
    )
    private val nullableResourceAdapter = moshi.adapter<Resource>(
        Resource::class.java,
        emptySet(),
        "resource"
    )
    /**
     * Resolved in the constructor, so a Moshi with no Date adapter fails when this adapter is
     * built, not on the first parse.
     */
    private val nullableDateAdapter = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "createDate"
    )

    @Volatile private var constructorRef: Constructor<Term>? = null
    override fun fromJson(reader: JsonReader): Term {
        var localConstructor = constructorRef
        var termId: String? = null
        var aid: String? = null
        var resource: Resource? = null
        var type: String? = null
        var name: String? = null
        var description: String? = null
        var createDate: Date? = null

        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; clearing the already clear bit
                    // changes nothing.
                    termId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    aid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    resource = nullableResourceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    createDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // With seven keys the full mask is 0xffffff80, which is -1 with the low seven bits clear.
        // Example: an object lacking only description leaves bit 5 (0x20) set, giving 0xffffffa0
        // and the default-filling path.
        return if (mask == 0xffffff80.toInt()) {
            // All constructor arguments are in the mask, call a fully-positional constructor
            Term(
                termId = termId,
                aid = aid,
                resource = resource,
                type = type,
                name = name,
                description = description,
                createDate = createDate
            )
        } else {
            // Some arguments are absent, use the synthetic constructor to apply defaults
            if (localConstructor == null) {
                // Looks up the constructor taking the seven fields, the int mask and the marker
                // class; this runs only until constructorRef is set.
                localConstructor = Term::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Resource::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Set bits in mask tell this constructor which parameters take their declared
            // defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                termId,
                aid,
                resource,
                type,
                name,
                description,
                createDate,
                mask,
                null
            )
        }
    }

    /**
     * Rejects a null Term with NullPointerException; wrapping the adapter with nullSafe() writes
     * JSON null instead. Each field, null or not, is handed to its adapter under its key.
     */
    override fun toJson(writer: JsonWriter, value_: Term?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("term_id")
        nullableStringAdapter.toJson(writer, value_.termId)
        writer.name("aid")
        nullableStringAdapter.toJson(writer, value_.aid)
        writer.name("resource")
        nullableResourceAdapter.toJson(writer, value_.resource)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("create_date")
        nullableDateAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString("GeneratedJsonAdapter(Term)".length) { append("GeneratedJsonAdapter(Term)") }
}
