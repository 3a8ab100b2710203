/*
 * Reads and writes UserProfile as a JSON object with an "item" string and a "groups" array, each
 * element converted by the adapter Moshi supplies for UserProfileGroup. Both fields are optional:
 * an absent key or a JSON null leaves the field null, and unknown keys are skipped. toJson always
 * writes both keys, emitting null for null fields.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item", "groups")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "item")

  /**
   * List<UserProfileGroup> has no class literal, so the type is built at runtime so that Moshi can
   * compose a list adapter around the element adapter.
   */
  private val nullableListOfUserProfileGroupAdapter: JsonAdapter<List<UserProfileGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfileGroup::class.java),
          emptySet(), "groups")

  override fun fromJson(reader: JsonReader): UserProfile {
    var item: String? = null
    var groups: List<UserProfileGroup>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = nullableStringAdapter.fromJson(reader)
        // There is no null check, so {"groups": null} and a missing "groups" key both give groups
        // = null.
        1 -> groups = nullableListOfUserProfileGroupAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so an empty object {} yields a UserProfile whose fields are both
    // null.
    return UserProfile(
        item = item,
        groups = groups
    )
  }

  override fun toJson(writer: JsonWriter, value: UserProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    nullableStringAdapter.toJson(writer, value.item)
    writer.name("groups")
    nullableListOfUserProfileGroupAdapter.toJson(writer, value.groups)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact result length: 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserProfile").append(')') }
}
