package ch.blick.news.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * Dates travel as epoch milliseconds; a JSON null or string token makes nextLong throw instead of
 * yielding null.
 */
class DateTypeAdapter : TypeAdapter<Date>() {
    override fun read(`in`: JsonReader?): Date? {
        `in` ?: return null
        return Date(`in`.nextLong())
    }

    override fun write(out: JsonWriter?, value: Date?) {
        if (out == null || value == null) return
        out.value(value.time)
    }
}
