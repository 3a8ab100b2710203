/*
 * Extracts the URL from an overlay template event.
 */
package app.home

import piano.PianoOverlayTemplateEvent

internal object LinkUrlMapper : (PianoOverlayTemplateEvent) -> String {
    /**
     * Throws when url is null, so input should first pass NonBlankLinkFilter.
     */
    override fun invoke(it: PianoOverlayTemplateEvent): String =
        it.pianoTemplateEvent.url!!
}
