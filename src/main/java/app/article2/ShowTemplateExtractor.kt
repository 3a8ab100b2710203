/*
 * Unwraps an Optional holding a shown-template event and returns the event itself.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import app.util.view.Optional

// synthetic class from a lambda
private class ShowTemplateExtractor : (Optional<Event<ShowTemplate>>) -> Event<ShowTemplate> {
    override fun invoke(p1: Optional<Event<ShowTemplate>>): Event<ShowTemplate> {
        // The !! throws NullPointerException on an empty Optional, so callers must pass only
        // filled ones.
        return p1.value!!
    }

    object Instance {
        public val instance: ShowTemplateExtractor = ShowTemplateExtractor()
    }
}
