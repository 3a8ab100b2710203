package app.ui.nav

import gl0.b_2

/**
 * For objects that expose their event stream.
 */
interface EventStreamProvider {
    fun getEvents(): b_2
}
