/*
 * Reads and writes UserExternalTypedDataResponse as a JSON object whose only known key, "data",
 * holds a list of UserExternalTypedData. fromJson uses a bit mask to track whether "data"
 * appeared, so an absent key falls back to the constructor's empty-list default. An explicit null
 * is collected as an error and then thrown. toJson requires a non-null value and writes the list
 * under "data".
 */
package io.piano.android.altetra.model

import androidx.appcompat.widget.NullValueErrors
import androidx.media3.common.ReaderStart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UserExternalTypedDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserExternalTypedDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val itemsAdapter:
      JsonAdapter<List<UserExternalTypedData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      UserExternalTypedData::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): UserExternalTypedDataResponse {
    // Opens the object and gives the set that collects the read errors
    var errors = ReaderStart.begin(reader, "reader")
    var items: List<UserExternalTypedData>? = null
    // Starting at -1 sets every bit, and bit 0 is cleared once "data" is read: -1 and 0xfffffffe
    // gives 0xfffffffe, which is -2 as an Int.
    var requiredProperties = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val value = itemsAdapter.fromJson(reader)
          if (value == null) {
            errors = NullValueErrors.withUnexpectedNull("items", "data", reader, errors)
          } else {
            items = value
          }
          // The bit is cleared even when the value was null, but that case has already added an
          // error, so the throw below fires before the non-null assertion.
          requiredProperties = requiredProperties and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Without the "data" property the constructor default is used
    if (requiredProperties == 0xfffffffe.toInt()) {
      return UserExternalTypedDataResponse(
        items = items!!
      )
    } else {
      return UserExternalTypedDataResponse()
    }
  }

  public override fun toJson(writer: JsonWriter, value: UserExternalTypedDataResponse?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UserExternalTypedDataResponse").append(')') }
}
