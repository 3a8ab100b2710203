/*
 * SectionAction compared by value that pairs nullable Metadata with a required PianoTemplateEvent.
 */
package section2

import ch.blick.news.news.data.page.Metadata
import piano.PianoTemplateEvent

data class GoToLoginFromPianoAction(val metadata: Metadata?, val pianoTemplateEvent: PianoTemplateEvent):
    SectionAction
