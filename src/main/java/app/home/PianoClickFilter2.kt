/*
 * Predicate that keeps overlay template events whose event name marks a click.
 */
package app.home

import piano.PianoOverlayTemplateEvent

internal object PianoClickFilter2 : (PianoOverlayTemplateEvent) -> Boolean {
    /**
     * Exact, case-sensitive comparison against the event name, not the event type.
     */
    override fun invoke(it: PianoOverlayTemplateEvent): Boolean =
        it.pianoTemplateEvent.eventName == "piano_click"
}
