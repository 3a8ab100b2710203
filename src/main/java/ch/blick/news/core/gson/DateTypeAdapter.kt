package ch.blick.news.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * Dates travel as epoch milliseconds; a JSON null token yields null, while a non-numeric string
 * token makes nextLong throw.
 */
class DateTypeAdapter : TypeAdapter<Date>() {
    override fun read(`in`: JsonReader?): Date? {
        `in` ?: return null
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        return Date(`in`.nextLong())
    }

    override fun write(out: JsonWriter?, value: Date?) {
        if (out == null) return
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value.time)
    }
}
