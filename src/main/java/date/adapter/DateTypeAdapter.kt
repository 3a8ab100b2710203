/*
 * Gson adapter that writes a Date as its epoch-millisecond count in a JSON number and reads that
 * number back. JSON null maps to a null Date in both directions.
 */
package date.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>() {
    override fun write(writer: JsonWriter?, value: Date?) {
        // Null writer writes nothing at all; a null value writes a JSON null.
        if (writer == null) return
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value.time)
    }

    override fun read(reader: JsonReader?): Date? {
        if (reader == null) return null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // The number is taken as milliseconds, the same unit as Date.time, so a written Date reads
        // back equal.
        return Date(reader.nextLong())
    }
}
