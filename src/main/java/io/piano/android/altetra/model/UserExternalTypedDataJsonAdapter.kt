/*
 * Reads and writes UserExternalTypedData as a JSON object with the keys "type", "id" and
 * "profile", using a String adapter for the first two and an ExternalTypedItem list adapter for
 * the last. fromJson adds each null or absent property to an error set and fails once, with all
 * the messages joined by newlines. toJson rejects a null value and always writes all three keys in
 * that order.
 */
package io.piano.android.altetra.model

import androidx.appcompat.widget.MissingValueErrors
import androidx.appcompat.widget.NullValueErrors
import androidx.media3.common.ReaderStart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UserExternalTypedDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserExternalTypedData>() {
  /**
   * The position in this list is what selectName returns: 0 for type, 1 for id, 2 for profile, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "profile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The JSON key "profile" fills the Kotlin property items, so the two names differ in every error
   * message and write.
   */
  private val itemsAdapter:
      JsonAdapter<List<ExternalTypedItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ExternalTypedItem::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): UserExternalTypedData {
    // Opens the object and gives the set that collects the read errors
    var errors = ReaderStart.begin(reader, "reader")
    var type: String? = null
    var id: String? = null
    var items: List<ExternalTypedItem>? = null
    // These flags mark a property that was seen as an explicit null, so the missing-property
    // checks below do not report it a second time.
    var hasNull0 = false
    var hasNull1 = false
    var hasNull2 = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = NullValueErrors.withUnexpectedNull("type", "type", reader, errors)
            hasNull0 = true
          } else {
            type = value
          }
        }

        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = NullValueErrors.withUnexpectedNull("id", "id", reader, errors)
            hasNull1 = true
          } else {
            id = value
          }
        }

        2 -> {
          val value = itemsAdapter.fromJson(reader)
          if (value == null) {
            errors = NullValueErrors.withUnexpectedNull("items", "profile", reader, errors)
            hasNull2 = true
          } else {
            items = value
          }
        }
      }
    }
    reader.endObject()
    // A property that never appeared and was not an explicit null is missing
    if (!hasNull0 && type == null) {
      errors = MissingValueErrors.withMissingProperty("type", "type", reader, errors)
    }
    if (!hasNull1 && id == null) {
      errors = MissingValueErrors.withMissingProperty("id", "id", reader, errors)
    }
    if (!hasNull2 && items == null) {
      errors = MissingValueErrors.withMissingProperty("items", "profile", reader, errors)
    }
    // With no errors at this point, all three locals are non-null, and the non-null assertions
    // below rely on that.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return UserExternalTypedData(
      type = type!!,
      id = id!!,
      items = items!!
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserExternalTypedData?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("profile")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * The capacity of 49 is only a size hint for the string builder.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UserExternalTypedData").append(')') }
}
