/*
 * Predicate that keeps overlay template events whose event type marks an external link.
 */
package app.home

import piano.PianoOverlayTemplateEvent

internal object ExternalLinkFilter : (PianoOverlayTemplateEvent) -> Boolean {
    /**
     * Exact, case-sensitive comparison, so any other spelling is rejected.
     */
    override fun invoke(it: PianoOverlayTemplateEvent): Boolean =
        it.pianoTemplateEvent.eventType == "external_link"
}
