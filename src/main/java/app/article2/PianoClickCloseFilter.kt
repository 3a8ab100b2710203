/*
 * Predicate that is true only for overlay template events named "piano_click_close".
 */
package app.article2

import piano.PianoOverlayTemplateEvent

// synthetic class from a lambda
private class PianoClickCloseFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(p1: PianoOverlayTemplateEvent): Boolean {
        // Equality is exact, so events named "piano_click" do not match here.
        return (p1.pianoTemplateEvent.eventName == "piano_click_close")
    }

    object Instance {
        public val instance: PianoClickCloseFilter = PianoClickCloseFilter()
    }
}
