/*
 * Carries one Piano template event with its module name and originating view model.
 */
package app.piano.inline

import piano.PianoTemplateEvent

data class DalraNixTemplateEvent(
    val moduleName: String?,
    val pianoTemplateEvent: PianoTemplateEvent,
    val viewModel: DalraNixTemplateViewModel
) : InlineTemplateEvent
