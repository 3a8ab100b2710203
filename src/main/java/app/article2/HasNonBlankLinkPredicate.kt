/*
 * True only when the url is non-null and contains a non-whitespace character.
 */
package app.article2

import piano.PianoOverlayTemplateEvent

object HasNonBlankLinkPredicate : (PianoOverlayTemplateEvent) -> Boolean {
  override fun invoke(event: PianoOverlayTemplateEvent) =
    !event.pianoTemplateEvent.url.isNullOrBlank()
}
