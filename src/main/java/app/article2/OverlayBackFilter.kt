/*
 * Predicate that is true only for overlay template events named "overlay_back", whatever their
 * target.
 */
package app.article2

import piano.PianoOverlayTemplateEvent

// synthetic class from a lambda
private class OverlayBackFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(p1: PianoOverlayTemplateEvent): Boolean {
        return (p1.pianoTemplateEvent.eventName == "overlay_back")
    }

    /**
     * One stateless instance is shared by every caller.
     */
    object Instance {
        public val instance: OverlayBackFilter = OverlayBackFilter()
    }
}
