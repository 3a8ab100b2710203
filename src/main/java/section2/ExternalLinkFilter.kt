/*
 * Predicate that is true only for overlay template events whose event type is exactly
 * "external_link".
 */
package section2

import piano.PianoOverlayTemplateEvent

object ExternalLinkFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent) = it.pianoTemplateEvent.eventType == "external_link"
}
