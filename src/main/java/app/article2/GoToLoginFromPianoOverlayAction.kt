/*
 * Login action carrying the Piano template event and optional page metadata.
 */
package app.article2

import piano.PianoTemplateEvent
import ch.blick.news.news.data.page.Metadata

data class GoToLoginFromPianoOverlayAction(
    val metadata: Metadata?,
    val pianoTemplateEvent: PianoTemplateEvent,
) : ArticleAction()
