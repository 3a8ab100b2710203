/*
 * Action asking the fragment to open a login template with this metadata, module name and event.
 */
package app.ralbedor.offer

import piano.PianoTemplateEvent
import ch.blick.news.news.data.page.Metadata

data class GoToLoginFromDalraNixAction(
    val metadata: Metadata,
    val moduleName: String?,
    val pianoTemplateEvent: PianoTemplateEvent,
) : RalbeDorOfferPageViewModelAction
