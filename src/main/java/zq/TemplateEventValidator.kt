package zq

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Decides which show-template events can be shown as an overlay: only those that name a
 * template (the template id is what the template view loads).
 */
object TemplateEventValidator {
    fun isValid(event: Event<ShowTemplate>): Boolean = !event.eventData.templateId.isNullOrBlank()
}
