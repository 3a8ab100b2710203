/*
 * Converts ConsentProduct to and from its alias string in JSON.
 */
package consent.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import consent.model.ConsentProduct

object ConsentProductAdapter : JsonAdapter<ConsentProduct>() {

    override fun fromJson(reader: JsonReader): ConsentProduct {
        val rawValue = reader.nextString()
        // first throws NoSuchElementException when no alias matches, so an unknown product string
        // aborts reading instead of yielding null.
        return ConsentProduct.values().first { it.alias == rawValue }
    }

    override fun toJson(writer: JsonWriter, value: ConsentProduct?) {
        writer.value(value?.alias)
    }
}
