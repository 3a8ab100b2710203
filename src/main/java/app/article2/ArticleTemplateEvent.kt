package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Raised when the article's inline Piano template is shown; the first one is tracked as the
 * template's impression.
 */
data class ArticleTemplateEvent(
    val event: Event<ShowTemplate>,
) : ArticleActionSource
