/*
 * Converts ConsentKind to and from its alias string in JSON.
 */
package consent.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import consent.model.ConsentKind

object ConsentKindAdapter : JsonAdapter<ConsentKind>() {

    override fun fromJson(reader: JsonReader): ConsentKind {
        val rawValue = reader.nextString()
        // first throws NoSuchElementException when no constant's alias equals the string, so an
        // unknown value fails the parse.
        return ConsentKind.values().first { it.alias == rawValue }
    }

    override fun toJson(writer: JsonWriter, value: ConsentKind?) {
        writer.value(value?.alias)
    }
}
