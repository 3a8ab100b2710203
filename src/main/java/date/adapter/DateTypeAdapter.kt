package date.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * Serializes dates as epoch milliseconds, e.g. 1000 reads back as one second after the epoch.
 */
class DateTypeAdapter : TypeAdapter<Date>() {
    override fun write(writer: JsonWriter?, value: Date?) {
        // Null writer or value writes nothing at all, not a JSON null.
        if (writer == null || value == null) return
        writer.value(value.time)
    }

    override fun read(reader: JsonReader?): Date? {
        if (reader == null) return null
        return Date(reader.nextLong())
    }
}
