package section2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Asks the fragment to show a Piano template over the section.
 */
data class ShowTemplateAction(val showTemplate: Event<ShowTemplate>) : SectionAction
