package app.piano.custom

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.SetResponseVariable

/**
 * Reads the variables a Piano experience sets for the app as text: strings, numbers and booleans
 * are kept (as their text), nested objects, lists and nulls are left out.
 */
class PianoCustomVariablesParser {

    fun parse(event: Event<SetResponseVariable>): Map<String, String> =
        event.eventData.rawJson
            .filterValues { it is String || it is Number || it is Boolean }
            .mapValues { (_, value) -> value.toString() }
}
