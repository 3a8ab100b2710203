/*
 * Predicate that is true only for overlay template events named "piano_click", whatever their
 * target.
 */
package app.article2

import piano.PianoOverlayTemplateEvent

// synthetic class from a lambda
private class PianoClickFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(p1: PianoOverlayTemplateEvent): Boolean {
        return (p1.pianoTemplateEvent.eventName == "piano_click")
    }

    /**
     * One stateless instance is reused by callers.
     */
    object Instance {
        public val instance: PianoClickFilter = PianoClickFilter()
    }
}
