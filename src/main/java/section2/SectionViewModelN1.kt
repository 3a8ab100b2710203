/*
 * True only for overlay template events whose event name is exactly "piano_click", including case.
 */
package section2

import piano.PianoOverlayTemplateEvent

object SectionViewModelN1 : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent) = it.pianoTemplateEvent.eventName == "piano_click"
}
