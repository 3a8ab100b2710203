/*
 * Defines presenter actions; one requests login with module name and template event.
 */
package app.dalranix

import piano.PianoTemplateEvent

interface DalraNixAction {
    data class GoToLoginFromDalraNix(
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent
    ) : DalraNixAction
}
