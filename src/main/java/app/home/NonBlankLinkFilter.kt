/*
 * Predicate that keeps overlay template events carrying a usable URL.
 */
package app.home

import piano.PianoOverlayTemplateEvent

internal object NonBlankLinkFilter : (PianoOverlayTemplateEvent) -> Boolean {
    /**
     * Null, empty and whitespace-only URLs such as "  " all return false.
     */
    override fun invoke(it: PianoOverlayTemplateEvent): Boolean =
        !it.pianoTemplateEvent.url.isNullOrBlank()
}
