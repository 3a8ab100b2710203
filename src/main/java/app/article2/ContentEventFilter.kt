/*
 * Predicate that is true only when an overlay template event's target equals "content" exactly.
 */
package app.article2

import piano.PianoOverlayTemplateEvent

// synthetic class from a lambda
private class ContentEventFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(p1: PianoOverlayTemplateEvent): Boolean {
        return (p1.pianoTemplateEvent.eventTarget == "content")
    }

    /**
     * One stateless instance is shared by every caller.
     */
    object Instance {
        public val instance: ContentEventFilter = ContentEventFilter()
    }
}
