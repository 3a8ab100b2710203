package section2

import piano.PianoOverlayTemplateEvent

/**
 * True only for an exact, case-sensitive "external_link" action; other actions are rejected.
 */
object SectionViewModelA2 : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent) = it.pianoTemplateEvent.eventType == "external_link"
}
