/*
 * Predicate that is true only when an overlay template event's target equals "login".
 */
package app.article2

import piano.PianoOverlayTemplateEvent

// synthetic class from a lambda
private class LoginEventFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(p1: PianoOverlayTemplateEvent): Boolean {
        // The match is exact, case-sensitive string equality.
        return (p1.pianoTemplateEvent.eventTarget == "login")
    }

    object Instance {
        public val instance: LoginEventFilter = LoginEventFilter()
    }
}
