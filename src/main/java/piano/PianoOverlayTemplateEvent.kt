/*
 * Wraps a Piano template event with a module name as an app event.
 */
package piano

import app.events.AppEvent
import piano.PianoTemplateEvent

data class PianoOverlayTemplateEvent(val moduleName: String, val pianoTemplateEvent: PianoTemplateEvent) : AppEvent
