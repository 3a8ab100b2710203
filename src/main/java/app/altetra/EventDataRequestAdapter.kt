/*
 * Moshi adapter that only writes, producing {"events":[...]} for an EventDataRequest and inserting
 * each entry of its events as raw JSON.
 */
package app.altetra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.altetra.cxensesdk.model.EventDataRequest
import java.io.IOException
import okio.Buffer

internal class EventDataRequestAdapter : JsonAdapter<EventDataRequest>() {
    /**
     * Reading is unsupported, so every fromJson call throws NotImplementedError.
     */
    override fun fromJson(reader: JsonReader): EventDataRequest? =
        throw NotImplementedError("An operation is not implemented: Not supported")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EventDataRequest?) {
        // A null value throws IllegalArgumentException here, before anything is written.
        val events = requireNotNull(value).events
        val arrayWriter = writer.beginObject().name("events").beginArray()
        events.forEach {
            // each event is already serialized JSON and is written as-is
            arrayWriter.value(Buffer().writeUtf8(it))
        }
        arrayWriter.endArray().endObject()
    }
}
