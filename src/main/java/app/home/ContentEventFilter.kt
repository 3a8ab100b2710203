/*
 * Predicate that passes an overlay event only when its inner template event targets "content".
 */
package app.home

import piano.PianoOverlayTemplateEvent

private object ContentEventFilter : (PianoOverlayTemplateEvent) -> Boolean {
    override fun invoke(it: PianoOverlayTemplateEvent): Boolean {
        return it.pianoTemplateEvent.eventTarget == "content"
    }
}
