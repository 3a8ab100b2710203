package dalranix

import piano.PianoTemplateEvent

/**
 * Actions the inline template widget sends to the widget coordinator.
 */
sealed interface DalraNixControllerAction {
    /** The template asks for a login; [moduleName] is passed on as received, null included. */
    data class GoToLoginFromDalraNix(
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent,
    ) : DalraNixControllerAction
}
