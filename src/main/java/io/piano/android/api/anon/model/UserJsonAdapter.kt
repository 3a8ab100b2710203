/*
 * Reads and writes User as a JSON object with the same six keys that UserDto uses. Each known
 * key's value goes through a String or Date adapter and clears one bit of a mask, and unknown keys
 * are skipped. A mask with all six bits cleared calls the User constructor directly. Any other
 * mask goes to a reflective constructor, cached after its first lookup, that takes the mask and
 * supplies User's declared defaults.
 */
package io.piano.android.api.anon.model

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * Index in this list is what selectName returns and selects the when branch, so the order must
     * match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "email",
        "first_name",
        "last_name",
        "personal_name",
        "create_date"
    )
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "uid"
    )
    /**
     * Looked up when this adapter is built, so the given Moshi must already be able to handle
     * Date.
     */
    private val nullableDateAdapter = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "createDate"
    )

    @Volatile private var constructorRef: Constructor<User>? = null
    override fun fromJson(reader: JsonReader): User {
        var localConstructor = constructorRef
        var uid: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var personalName: String? = null
        var createDate: Date? = null

        reader.beginObject()
        // Bit i stays set only if key i never appeared; a duplicate key just overwrites the value
        // and leaves the bit cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    personalName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    createDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with only email and create_date gives -1 & ~0x2 & ~0x20 = 0xffffffdd,
        // not 0xffffffc0, so the four missing fields take User's declared defaults.
        return if (mask == 0xffffffc0.toInt()) {
            // All constructor arguments are in the mask, call a fully-positional constructor
            User(
                uid = uid,
                email = email,
                firstName = firstName,
                lastName = lastName,
                personalName = personalName,
                createDate = createDate
            )
        } else {
            // Some arguments are absent, use the synthetic constructor to apply defaults
            if (localConstructor == null) {
                // Reflection finds the constructor with six field parameters, an int mask and the
                // marker class; the result is stored so later parses skip this lookup.
                localConstructor = User::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // mask tells the constructor which arguments to replace with defaults; the trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                uid,
                email,
                firstName,
                lastName,
                personalName,
                createDate,
                mask,
                null
            )
        }
    }

    /**
     * A null User is rejected with NullPointerException; wrapping the adapter with nullSafe()
     * writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("personal_name")
        nullableStringAdapter.toJson(writer, value_.personalName)
        writer.name("create_date")
        nullableDateAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming User, with the builder sized to that label.
     */
    override fun toString(): String =
        buildString("GeneratedJsonAdapter(User)".length) { append("GeneratedJsonAdapter(User)") }
}
