/*
 * WidgetAction pairing optional Metadata with a required PianoTemplateEvent, compared by value.
 */
package app.home

import ch.blick.news.news.data.page.Metadata
import piano.PianoTemplateEvent

public data class GoToLoginFromPianoAction(val metadata: Metadata?, val pianoTemplateEvent: PianoTemplateEvent) : WidgetAction()
