/*
 * Predicate keeping overlay events whose inner event type is exactly "piano_click_close"; a plain
 * "piano_click" does not match.
 */
package app.home

import piano.PianoOverlayTemplateEvent

private object PianoCloseEventFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent): Boolean {
        return it.pianoTemplateEvent.eventType == "piano_click_close"
    }

}
