package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Shows the experience's modal template over the article.
 */
data class ShowPianoOverlayAction(val event: Event<ShowTemplate>) : ArticleAction()
