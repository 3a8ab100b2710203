package cytefen

import ads.request.d_2
import app.segment.b_2

/**
 * By default a listener accepts no event, so an implementation that does not override accepts
 * never receives events.
 */
interface PianoEventListener<T : b_2> {
    fun handle(event: d_2<out T>)
    fun accepts(event: d_2<out b_2>) = false
}
