/*
 * Converts UserProfileGroup objects to and from JSON objects with the keys "group", "count" and
 * "weight". Delegate adapters are looked up once from the given Moshi instance and reused on every
 * call. fromJson gathers fields into locals in any key order and builds the object only after the
 * closing brace. toJson writes all three keys in a fixed order. "group" may be absent or null,
 * while "count" and "weight" must be present and non-null.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileGroupJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileGroup>() {
  /**
   * The order here sets what selectName returns: 0 for "group", 1 for "count", 2 for "weight", and
   * -1 for any other key, so it must stay in step with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group", "count",
      "weight")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "group")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "weight")

  override fun fromJson(reader: JsonReader): UserProfileGroup {
    var group: String? = null
    var count: Int? = null
    var weight: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> group = nullableStringAdapter.fromJson(reader)
        // A JSON null is rejected here, while the key is being read, so the error names both the
        // property and the JSON key.
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> weight = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
            "weight", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys leave their locals null. For example, {"group":"a","count":3} gets past the loop
    // but fails here because "weight" is missing.
    return UserProfileGroup(
        group = group,
        count = count ?: throw Util.missingProperty("count", "count", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserProfileGroup?) {
    // A null value is refused rather than written; nullSafe() wraps the adapter so that it writes
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    nullableStringAdapter.toJson(writer, value.group)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("weight")
    doubleAdapter.toJson(writer, value.weight)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact result length: 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserProfileGroup").append(')') }
}
