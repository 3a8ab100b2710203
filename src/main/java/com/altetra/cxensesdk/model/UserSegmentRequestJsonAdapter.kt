/*
 * Serializes UserSegmentRequest to and from a JSON object holding the arrays "identities" and
 * "siteGroupIds". Elements are converted by list adapters that Moshi builds from the UserIdentity
 * and String types. Both keys are required: a missing key or a JSON null throws, and the error
 * names the Kotlin property and the JSON key, for example siteGroups and siteGroupIds. Unknown
 * keys are skipped.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSegmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserSegmentRequest>() {
  /**
   * Index 1 matches the JSON name "siteGroupIds", not the property name siteGroups.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identities", "siteGroupIds")

  private val listOfUserIdentityAdapter: JsonAdapter<List<UserIdentity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserIdentity::class.java),
          emptySet(), "identities")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "siteGroups")

  override fun fromJson(reader: JsonReader): UserSegmentRequest {
    var identities: List<UserIdentity>? = null
    var siteGroups: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identities = listOfUserIdentityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "identities", "identities", reader)
        // Both names are passed, so an error for {"siteGroupIds": null} can point to the JSON key
        // and to the property it fills.
        1 -> siteGroups = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "siteGroups", "siteGroupIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Empty arrays pass these checks; only a key that never appeared triggers missingProperty.
    return UserSegmentRequest(
        identities = identities ?: throw Util.missingProperty("identities", "identities", reader),
        siteGroups = siteGroups ?: throw Util.missingProperty("siteGroups", "siteGroupIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserSegmentRequest?) {
    // A null request is refused rather than written; nullSafe() makes the adapter write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identities")
    listOfUserIdentityAdapter.toJson(writer, value.identities)
    // The JSON name is written here, not the property name, so the output reads back through
    // fromJson.
    writer.name("siteGroupIds")
    listOfStringAdapter.toJson(writer, value.siteGroups)
    writer.endObject()
  }

  /**
   * The capacity 40 is the exact result length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserSegmentRequest").append(')') }
}
