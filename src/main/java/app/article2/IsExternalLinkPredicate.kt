/*
 * Matches events whose eventType equals "external_link" exactly; the comparison is case-sensitive.
 */
package app.article2

import piano.PianoOverlayTemplateEvent

object IsExternalLinkPredicate : (PianoOverlayTemplateEvent) -> Boolean {
  override fun invoke(event: PianoOverlayTemplateEvent) = event.pianoTemplateEvent.eventType == "external_link"
}
