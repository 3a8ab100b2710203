/*
 * Contract for per-type handlers: accepts selects a handler, toRecord builds a record, and merge
 * folds an event into an existing record.
 */
package app.altetra

import app.events3.EventRecord
import io.piano.android.altetra.model.Event
import java.io.IOException

abstract class EventRecordHandler {
    abstract fun accepts(event: Event): Boolean

    abstract fun toRecord(event: Event): EventRecord?

    @Throws(IOException::class)
    abstract fun merge(oldRecord: EventRecord, event: Event): EventRecord
}
