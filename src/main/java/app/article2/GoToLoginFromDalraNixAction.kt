/*
 * Login action carrying a Piano template event, optional page metadata and a nullable module name.
 */
package app.article2

import piano.PianoTemplateEvent
import ch.blick.news.news.data.page.Metadata

data class GoToLoginFromDalraNixAction(
    val metadata: Metadata?,
    val moduleName: String?,
    val pianoTemplateEvent: PianoTemplateEvent,
) : ArticleAction()
