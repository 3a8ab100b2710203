package section2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate

/**
 * The unchecked cast holds because eventData was just checked; the result is null for any other
 * data.
 */
object SectionViewModelJ1 : (Event<out EventType>) -> Event<ShowTemplate>? {
    // Narrows the event to its ShowTemplate type, or drops it when it carries other data
    override fun invoke(it: Event<out EventType>) = (it.eventData as? ShowTemplate)?.let { _ -> it as Event<ShowTemplate> }
}
