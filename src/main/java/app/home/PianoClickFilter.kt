/*
 * Predicate that looks inside an overlay event and keeps it only when the wrapped event type is
 * "piano_click".
 */
package app.home

import piano.PianoOverlayTemplateEvent

private object PianoClickFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent): Boolean {
        return it.pianoTemplateEvent.eventType == "piano_click"
    }

}
