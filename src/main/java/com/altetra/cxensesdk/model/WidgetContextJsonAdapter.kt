/*
 * Converts WidgetContext to and from a JSON object with nine keys. fromJson reads keys in any
 * order into locals, then checks the required ones after the closing brace and builds the object.
 * toJson writes all nine keys in a fixed order and writes null for null optional fields. "url",
 * "categories", "keywords", "neighbors" and "parameters" must be present and non-null, while
 * "referrer", "pageclass", "sentiment" and "recommending" may be absent or null.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WidgetContextJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetContext>() {
  /**
   * selectName returns each key's position, 0 for "url" through 8 for "parameters", or -1 for any
   * other key, so this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "referrer",
      "pageclass", "sentiment", "recommending", "categories", "keywords", "neighbors",
      "parameters")

  /**
   * This and nullableStringAdapter come from the same lookup and differ only in declared Kotlin
   * type; the non-null rule for url is enforced by the checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "referrer")

  /**
   * javaObjectType asks for the boxed Boolean, so that a JSON null can become a Kotlin null
   * instead of needing a primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "recommending")

  /**
   * The map type is built at runtime, so both the keys and the values of "categories" must be JSON
   * strings.
   */
  private val mutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
          String::class.java, String::class.java), emptySet(), "categories")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          String::class.java), emptySet(), "keywords")

  private val mutableListOfContextParameterAdapter: JsonAdapter<MutableList<ContextParameter>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          ContextParameter::class.java), emptySet(), "parameters")

  override fun fromJson(reader: JsonReader): WidgetContext {
    var url: String? = null
    var referrer: String? = null
    var pageclass: String? = null
    var sentiment: String? = null
    var recommending: Boolean? = null
    var categories: MutableMap<String, String>? = null
    var keywords: MutableList<String>? = null
    var neighbors: MutableList<String>? = null
    var parameters: MutableList<ContextParameter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "url" fails here, while the key is read; a missing "url" fails later,
        // when the object is built.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> referrer = nullableStringAdapter.fromJson(reader)
        2 -> pageclass = nullableStringAdapter.fromJson(reader)
        3 -> sentiment = nullableStringAdapter.fromJson(reader)
        // recommending stays null whether the key is absent or explicitly null; no default value
        // is chosen.
        4 -> recommending = nullableBooleanAdapter.fromJson(reader)
        5 -> categories = mutableMapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        6 -> keywords = mutableListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("keywords", "keywords", reader)
        // "neighbors" reuses the keywords adapter, because both are MutableList<String>.
        7 -> neighbors = mutableListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("neighbors", "neighbors", reader)
        8 -> parameters = mutableListOfContextParameterAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("parameters", "parameters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Empty collections are accepted. For example,
    // {"url":"u","categories":{},"keywords":[],"neighbors":[]} reaches this point and then fails
    // only on the missing "parameters".
    return WidgetContext(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        referrer = referrer,
        pageclass = pageclass,
        sentiment = sentiment,
        recommending = recommending,
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
        neighbors = neighbors ?: throw Util.missingProperty("neighbors", "neighbors", reader),
        parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WidgetContext?) {
    // A null context is refused rather than written; wrap the adapter with nullSafe() to write
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("referrer")
    nullableStringAdapter.toJson(writer, value.referrer)
    writer.name("pageclass")
    nullableStringAdapter.toJson(writer, value.pageclass)
    writer.name("sentiment")
    nullableStringAdapter.toJson(writer, value.sentiment)
    writer.name("recommending")
    // A null recommending is written as an explicit JSON null, not left out, so fromJson reads it
    // back as null.
    nullableBooleanAdapter.toJson(writer, value.recommending)
    writer.name("categories")
    mutableMapOfStringStringAdapter.toJson(writer, value.categories)
    writer.name("keywords")
    mutableListOfStringAdapter.toJson(writer, value.keywords)
    writer.name("neighbors")
    mutableListOfStringAdapter.toJson(writer, value.neighbors)
    writer.name("parameters")
    mutableListOfContextParameterAdapter.toJson(writer, value.parameters)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact result length: 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WidgetContext").append(')') }
}
