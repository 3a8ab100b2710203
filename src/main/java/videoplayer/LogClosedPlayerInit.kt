/*
 * Writes a fixed debug log line each time it receives a Unit signal.
 */
package videoplayer

import timber.log.Timber

internal object LogClosedPlayerInit : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        Timber.d("VideoPlayer was initialized after closing the floating player.")
    }
}
