/*
 * Maps JSON objects with the keys uid, email, first_name, last_name, personal_name and create_date
 * to UserDto and back. fromJson reads known keys through a String or Date adapter and skips the
 * rest. It uses a bitmask of seen keys to choose between the direct constructor and a reflective
 * default-filling one cached in constructorRef. The key list, the when branches and the bit each
 * branch clears must stay aligned.
 */
package io.piano.android.api.anon.model

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "email",
        "first_name",
        "last_name",
        "personal_name",
        "create_date"
    )
    /**
     * Used for all five string fields; Moshi resolves it once here, and the name argument only
     * labels lookup errors.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "uid"
    )
    private val nullableDateAdapter = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "createDate"
    )

    @Volatile private var constructorRef: Constructor<UserDto>? = null
    override fun fromJson(reader: JsonReader): UserDto {
        var localConstructor = constructorRef
        var uid: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var personalName: String? = null
        var createDate: Date? = null

        reader.beginObject()
        // Starts as -1 with all bits set; each recognised key clears its own bit, even when its
        // value is JSON null.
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
        // 0xffffffc0 means all six low bits were cleared. Since every UserDto parameter defaults
        // to null, a missing key ends up null on either path; for example, an object with only uid
        // gives mask 0xfffffffe and five null fields.
        return if (mask == 0xffffffc0.toInt()) {
            // All constructor arguments are in the mask, call a fully-positional constructor
            UserDto(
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
                // Types must follow UserDto's parameter order, then the int mask and the marker
                // class; a mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = UserDto::class.java.getDeclaredConstructor(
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
     * Throws on a null UserDto; otherwise writes the six keys in declaration order, passing null
     * fields to their adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: UserDto?) {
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
     * 29 is the length of the fixed label: 21 for the prefix and opening parenthesis, 7 for
     * UserDto and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(UserDto)") }
}
