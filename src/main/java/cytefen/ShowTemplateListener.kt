package cytefen

import io.piano.android.composer.model.events.ShowTemplate
import ads.request.d_2
import app.segment.b_2

interface ShowTemplateListener : PianoEventListener<ShowTemplate> {
    /**
     * Accepts only events whose payload c is a ShowTemplate, matching the type handle expects.
     */
    override fun accepts(event: d_2<out b_2>): Boolean =
        event.c is ShowTemplate
}
