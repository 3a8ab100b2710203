/*
 * Unwraps an overlay event into the PianoTemplateEvent it carries, returning its
 * pianoTemplateEvent property as is, with no check or conversion.
 */
package app.home

import piano.PianoTemplateEvent
import piano.PianoOverlayTemplateEvent

private object PianoEventMapper : (PianoOverlayTemplateEvent) -> PianoTemplateEvent {
    override fun invoke(overLayEvent: PianoOverlayTemplateEvent): PianoTemplateEvent {
        return overLayEvent.pianoTemplateEvent
    }

}
