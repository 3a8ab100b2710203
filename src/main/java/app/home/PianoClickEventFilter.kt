/*
 * Predicate that keeps a template event only when its event type is "piano_click".
 */
package app.home

import piano.PianoTemplateEvent

private object PianoClickEventFilter : (PianoTemplateEvent) -> Boolean {
    override fun invoke(it: PianoTemplateEvent): Boolean {
        return it.eventType == "piano_click"
    }

}
