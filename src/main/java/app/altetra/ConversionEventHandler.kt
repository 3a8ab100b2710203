/*
 * Stores a ConversionEvent as a "conversion" event record that holds its Moshi JSON, and merges a
 * newer event into a stored record.
 */
package app.altetra

import app.events3.EventRecord
import com.squareup.moshi.JsonAdapter
import io.piano.android.altetra.model.ConversionEvent
import io.piano.android.altetra.model.Event
import java.io.IOException

class ConversionEventHandler(
    private val jsonAdapter: JsonAdapter<ConversionEvent>
) : EventRecordHandler() {
    override fun accepts(event: Event): Boolean = event is ConversionEvent

    override fun toRecord(event: Event): EventRecord? =
        (event as? ConversionEvent)?.run {
            EventRecord(
                "conversion",
                a(),
                jsonAdapter.toJson(this),
                externalId = b()
            )
        }

    @Throws(IOException::class)
    override fun merge(oldRecord: EventRecord, event: Event): EventRecord {
        val newEvent = event as ConversionEvent
        // The event must be a ConversionEvent or the cast throws. Stored JSON that decodes to null
        // returns the old record unchanged, and malformed JSON throws IOException.
        val oldEvent = jsonAdapter.fromJson(oldRecord.data) ?: return oldRecord
        // The values of f() and c() keep the old ones when the new ones are empty, and g() and i()
        // keep theirs when the new ones are null. Every other value comes from the new event.
        return toRecord(
            ConversionEvent(
                newEvent.f().takeIf { it.isNotEmpty() } ?: oldEvent.f(),
                newEvent.j(),
                newEvent.c().takeIf { it.isNotEmpty() } ?: oldEvent.c(),
                newEvent.h(),
                newEvent.e(),
                newEvent.g() ?: oldEvent.g(),
                newEvent.i() ?: oldEvent.i(),
                newEvent.d()
            )
        ) ?: oldRecord
    }
}
