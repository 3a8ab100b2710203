package cytefen

import ads.request.d_2
import app.segment.b_2
import app.segment.c_2

interface CustomEventListener : PianoEventListener<c_2> {
    /**
     * Accepts only events whose payload c is a c_2, matching this listener's type argument.
     */
    override fun accepts(event: d_2<out b_2>): Boolean = event.c is c_2
}
