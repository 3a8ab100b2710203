/*
 * Predicate that accepts a template event only when its event target equals "login".
 */
package app.home

import piano.PianoTemplateEvent

private object LoginEventFilter : (PianoTemplateEvent) -> Boolean {
    override fun invoke(it: PianoTemplateEvent): Boolean {
        return it.eventTarget == "login"
    }

}
