/*
 * True only when the event's url is non-null and contains a non-whitespace character.
 */
package section2

import piano.PianoOverlayTemplateEvent

object NonBlankLinkFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent) = !it.pianoTemplateEvent.url.isNullOrBlank()
}
