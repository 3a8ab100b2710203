/*
 * Returns the event url; a null url throws NullPointerException.
 */
package app.article2

import piano.PianoOverlayTemplateEvent

object ExtractLinkText : (PianoOverlayTemplateEvent) -> String {
  override fun invoke(event: PianoOverlayTemplateEvent) = event.pianoTemplateEvent.url!!
}
